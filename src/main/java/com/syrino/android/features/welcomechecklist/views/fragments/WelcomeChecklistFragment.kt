package com.syrino.android.features.welcomechecklist.views.fragments

import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.ui.fragments.MBFragment

/** The member's welcome checklist; [checklistReady] once every step is done. */
class WelcomeChecklistFragment : MBFragment() {
    class WelcomeChecklist(val items: List<ChecklistItemModel> = emptyList()) {
        fun isComplete() = items.all { it.checked }
    }

    var welcomeChecklist = WelcomeChecklist()
    var checklistReady = false
}
