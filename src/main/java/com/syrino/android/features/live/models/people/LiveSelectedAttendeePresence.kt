package com.syrino.android.features.live.models.people

/** How many more attendees can be picked as speakers. */
class LiveSelectedAttendeePresence(val remainingInvitesCount: Int)
