/*
 * Posts a WelcomeChecklistVisibilityChangedEvent carrying true on the given fragment's event bus;
 * send must be called from a coroutine.
 */
package ui.components

import com.syrino.android.extensions.eventBus
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistVisibilityChangedEvent
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment

class ChecklistShowEventSender(private val fragment: WelcomeChecklistFragment) {

    suspend fun send() {
        fragment.eventBus.send(WelcomeChecklistVisibilityChangedEvent(true))
    }
}
