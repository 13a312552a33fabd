package com.syrino.android.features.live.components

import com.syrino.android.features.live.data.LiveAttendeeData

/** An attendee row of the picker, selected or not. */
class LiveSelectableAttendeeModel(val attendee: LiveAttendeeData, var selected: Boolean = false) {
    companion object {
        @JvmStatic fun create(attendee: LiveAttendeeData) = LiveSelectableAttendeeModel(attendee)
    }
}
