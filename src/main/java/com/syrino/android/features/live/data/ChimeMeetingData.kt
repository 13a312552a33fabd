package com.syrino.android.features.live.data

import java.io.Serializable

/** The audio/video meeting a live broadcast joins. */
class ChimeMeetingData(val meetingId: String) : Serializable
