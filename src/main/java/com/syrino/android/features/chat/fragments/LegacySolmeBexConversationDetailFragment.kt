package com.syrino.android.features.chat.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.syrino.android.features.flexspaces.api.SolmeBexConversationVisibilityChangedEvent
import kotlinx.coroutines.launch

/**
 * A space's all-member chat. Whether it shows goes out on the app's event bus for the space's
 * screens, and comes back here to mark the conversation shown (a message arriving while it isn't
 * pops a chat toast).
 */
class LegacySolmeBexConversationDetailFragment : LegacyBaseConversationDetailFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { CollectEventsOnStartAction(this@LegacySolmeBexConversationDetailFragment)() }
    }

    override fun markShowing(showing: Boolean) {
        lifecycleScope.launch {
            if (showing) PostConversationVisibleEventAction(this@LegacySolmeBexConversationDetailFragment)()
            else PostConversationHiddenEventAction(this@LegacySolmeBexConversationDetailFragment)()
        }
    }

    fun processChatServiceEvent(event: Any) {
        if (event is SolmeBexConversationVisibilityChangedEvent) conversation.isShowing = event.isShowing
    }
}
