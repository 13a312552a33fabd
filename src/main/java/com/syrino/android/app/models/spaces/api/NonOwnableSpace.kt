package com.syrino.android.app.models.spaces.api

import com.syrino.android.features.customfields.constants.CustomFieldResponseType

/** A space inside an owned one (e.g. a segment of its members); id 0 stands for none. */
open class NonOwnableSpace(override val id: Long = 0, override val name: String? = null) : Space {
    val isValid: Boolean get() = id != 0L
    val isNotValid: Boolean get() = !isValid
}

/** The members who gave one answer to a custom field. */
class Segment(id: Long, name: String?, val customFieldResponseType: CustomFieldResponseType) : NonOwnableSpace(id, name)
