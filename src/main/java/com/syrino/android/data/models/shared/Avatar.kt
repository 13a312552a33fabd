package com.syrino.android.data.models.shared

import com.syrino.android.data.models.Person
import java.io.Serializable

/** A member's picture, and whose it is. */
class Avatar(val person: Person, val imageUrl: String?) : Serializable
