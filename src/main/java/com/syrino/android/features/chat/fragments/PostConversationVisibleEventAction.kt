/*
 * Announces on the fragment's event bus that the conversation is showing.
 * PostConversationHiddenEventAction is the counterpart and sends isShowing false.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.extensions.eventBus
import com.syrino.android.features.flexspaces.api.SolmeBexConversationVisibilityChangedEvent

class PostConversationVisibleEventAction(private val fragment: LegacySolmeBexConversationDetailFragment) {
    suspend operator fun invoke() {
        fragment.eventBus.send(
            SolmeBexConversationVisibilityChangedEvent(isShowing = true)
        )
    }
}
