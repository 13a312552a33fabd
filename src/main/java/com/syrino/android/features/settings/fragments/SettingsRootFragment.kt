package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.data.models.User
import com.syrino.android.ui.fragments.MBFragment

/** The settings menu; its chat row tells whether private chat is on. */
class SettingsRootFragment : MBFragment() {
    private var chatRow: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).also { chatRow = it; refreshPrivateChat() }

    fun refreshPrivateChat() { chatRow?.setText(if (User.current().isPrivateChatEnabled) R.string.private_chat_on else R.string.private_chat_off) }
}
