package com.syrino.android.app.models.spaces.api

import java.io.Serializable

/** A space of the network: the network itself, a flex space, or a segment of members. */
interface Space : Serializable {
    val id: Long
    val name: String?
}
