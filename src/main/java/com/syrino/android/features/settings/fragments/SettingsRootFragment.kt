/*
 * Builds the root settings page from settingsPage rows, then adds a line for the private chat
 * state, an invite button when the current user may invite, and a sign-out button. While the
 * fragment exists it collects PrivateChatEvent from the EventBus and hands each event to
 * MultiActionLambda with this fragment. refreshPrivateChat rewrites the chat line from
 * User.current() and does nothing before the view is made.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.actions2.SwitchingAction
import app.quiz.ui.MultiActionLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.User
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.ButtonView
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import settings.callbacks.SettingsClickConsumer

/** The settings menu (drawer "Settings"): a row for each part of the settings; its chat line tells whether private chat is on; below, inviting (for a member who may) and signing out. */
class SettingsRootFragment : MBFragment() {
    /**
     * Null until onCreateView sets it.
     */
    private var chatRow: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in onCreate on the fragment's lifecycleScope, so collecting goes on across
        // rebuilds of the view and ends only when the fragment is destroyed.
        lifecycleScope.launch { EventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { MultiActionLambda(this@SettingsRootFragment, 5)(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        settingsPage(R.string.account to SettingsClickConsumer(7), R.string.edit_profile to SettingsClickConsumer(8),
            R.string.notifications to SettingsClickConsumer(9), R.string.chats to SettingsClickConsumer(10),
            R.string.purchases to SettingsClickConsumer(6), R.string.feedback_and_info to SettingsClickConsumer(11)).apply {
            // refreshPrivateChat runs as soon as the line is assigned, so the line shows the
            // current state before any event arrives.
            addView(TextView(requireContext()).also { chatRow = it; refreshPrivateChat() })
            // Checked only when the view is made; a change in the user's rights shows the next
            // time the view is built.
            if (User.current().canNetworkInvite()) addView(ButtonView(requireContext(), ButtonModel(MNString.fromStringRes(R.string.invite), SettingsClickConsumer(12))))
            // Sign out runs SwitchingAction at once with this fragment, the value the button hands
            // over, and 27.
            addView(ButtonView(requireContext(), ButtonModel(MNString.fromStringRes(R.string.sign_out), MNConsumer { SwitchingAction(this@SettingsRootFragment, it, 27).run() })))
        }

    /**
     * Without a chat line yet, the call does nothing.
     */
    fun refreshPrivateChat() { chatRow?.setText(if (User.current().isPrivateChatEnabled) R.string.private_chat_on else R.string.private_chat_off) }
}
