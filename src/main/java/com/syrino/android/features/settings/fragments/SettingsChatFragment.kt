package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.ui.fragments.MBFragment

/** Chat settings: whether members may message the member one to one. */
class SettingsChatFragment : MBFragment() {
    private var control: Switch? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Switch(requireContext()).also { control = it; checkIndividualPrivateChatControlOn() }

    /** Shows the member's private chat setting as it is now. */
    fun checkIndividualPrivateChatControlOn() { control?.isChecked = User.current().isPrivateChatEnabled }

    fun show() = FragmentNavigator.showFragment(this)
}
