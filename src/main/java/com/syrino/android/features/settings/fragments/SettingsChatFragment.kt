package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import androidx.lifecycle.lifecycleScope
import app.quiz.ui.MultiActionLambda
import blocks.SettingsCoroutineBlock
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.api.events.ToggleMemberPrivateChatEvent
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** Chat settings: whether members may message the member one to one. */
class SettingsChatFragment : MBFragment() {
    private var control: Switch? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { EventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { MultiActionLambda(this@SettingsChatFragment, 4)(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Switch(requireContext()).also { control = it; checkIndividualPrivateChatControlOn(); it.setOnClickListener { save(control!!.isChecked) } }

    /** Saves the member's choice; the screens showing private chat (this switch too) are told what the server kept. */
    private fun save(enabled: Boolean) = lifecycleScope.launch {
        SettingsCoroutineBlock(2, enabled)(this)
        EventBus.post(ToggleMemberPrivateChatEvent(User.current().id, User.current().isPrivateChatEnabled))
    }

    /** Shows the member's private chat setting as it is now. */
    fun checkIndividualPrivateChatControlOn() {
        control?.run { isChecked = User.current().isPrivateChatEnabled; setText(if (isChecked) R.string.private_chat_on else R.string.private_chat_off) }
    }

    fun show() = FragmentNavigator.showFragment(this)
}
