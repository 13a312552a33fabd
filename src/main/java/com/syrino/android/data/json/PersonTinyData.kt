package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A member as lists of people carry them: just who. */
class PersonTinyData(@SerializedName("id") val id: Long = 0) : Serializable
