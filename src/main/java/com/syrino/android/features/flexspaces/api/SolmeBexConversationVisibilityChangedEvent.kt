package com.syrino.android.features.flexspaces.api

/** A space's chat came on screen or left it. */
data class SolmeBexConversationVisibilityChangedEvent(val isShowing: Boolean)
