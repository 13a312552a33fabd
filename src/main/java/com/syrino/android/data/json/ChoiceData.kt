package com.syrino.android.data.json

import java.io.Serializable

/** One answer a poll offers. */
class ChoiceData(var text: String = "") : Serializable
