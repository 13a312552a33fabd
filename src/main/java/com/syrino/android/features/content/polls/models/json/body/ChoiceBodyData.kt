package com.syrino.android.features.content.polls.models.json.body

import java.io.Serializable

/** The choice a member votes for in a poll. */
class ChoiceBodyData(val choiceId: Long) : Serializable
