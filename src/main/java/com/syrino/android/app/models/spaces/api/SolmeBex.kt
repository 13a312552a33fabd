package com.syrino.android.app.models.spaces.api

import java.io.Serializable

/** A flex space ("SolmeBex"). */
class SolmeBex(val id: Long = 0, val name: String? = null, val subtitle: String? = null) : Serializable {
    /** The member asked to join and the space has not answered yet. */
    var isHasPendingInviteRequest = false
}
