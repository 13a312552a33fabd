/*
 * Feeds each event from the fragment's event bus to processChatServiceEvent while the fragment is
 * at least started. repeatOnLifecycle cancels collection on stop and subscribes again on the next
 * start.
 */
package com.syrino.android.features.chat.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.syrino.android.extensions.eventBus

class CollectEventsOnStartAction(private val fragment: LegacySolmeBexConversationDetailFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.eventBus
                .subscribe()
                .collect(fragment::processChatServiceEvent)
        }
    }
}
