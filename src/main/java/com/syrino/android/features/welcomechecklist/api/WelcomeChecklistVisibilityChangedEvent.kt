package com.syrino.android.features.welcomechecklist.api

/** The welcome checklist came into view (true) or left it. */
data class WelcomeChecklistVisibilityChangedEvent(val isVisible: Boolean)
