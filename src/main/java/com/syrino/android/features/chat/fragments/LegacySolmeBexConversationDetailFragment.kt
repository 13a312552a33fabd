package com.syrino.android.features.chat.fragments

import android.os.Bundle
import app.compose.DispatchingCallback
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.flexspaces.api.SolmeBexConversationVisibilityChangedEvent
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A space's all-member chat. Whether it shows goes out on the app's event bus for the space's
 * screens, and comes back here to mark the conversation shown (a message arriving while it isn't
 * pops a chat toast). Only the space's members write in it.
 */
class LegacySolmeBexConversationDetailFragment : LegacyBaseConversationDetailFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { CollectEventsOnStartAction(this@LegacySolmeBexConversationDetailFragment)() }
        // The join gate reads the space as last read, which the chat may be opened without.
        NetworkPresenter.fetchSpace(this, conversation.id, { SolmeBex.from(it) }, { Timber.w("Could not read the chat's space: %s", it.message) })
    }

    override fun markShowing(showing: Boolean) {
        lifecycleScope.launch {
            if (showing) PostConversationVisibleEventAction(this@LegacySolmeBexConversationDetailFragment)()
            else PostConversationHiddenEventAction(this@LegacySolmeBexConversationDetailFragment)()
        }
    }

    /** A member who has not joined the space is asked to join it instead (DispatchingCallback 8); the message waits. */
    override fun send(text: String) = !(DispatchingCallback(this, 8).getResult() as Boolean) && super.send(text)

    fun processChatServiceEvent(event: Any) {
        if (event is SolmeBexConversationVisibilityChangedEvent) conversation.isShowing = event.isShowing
    }
}
