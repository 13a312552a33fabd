package com.syrino.android.app.models.spaces.api

/** A flex space ("SolmeBex"); member says whether the current user belongs to it. */
class SolmeBex(id: Long = 0, name: String? = null, val subtitle: String? = null, private val member: Boolean = false) : OwnableSpace() {
    init { this.id = id; this.name = name }

    /** The member asked to join and the space has not answered yet. */
    var isHasPendingInviteRequest = false

    fun isMember() = member
}
