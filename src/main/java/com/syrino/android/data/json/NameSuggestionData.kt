package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A name suggested for a new network. */
class NameSuggestionData(@SerializedName("name") val name: String = "")
