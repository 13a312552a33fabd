package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A theme's colour tokens, as #RRGGBB strings; one not given leaves the app's own colour. */
class ThemeData(@SerializedName("text_color") val textColor: String? = null, @SerializedName("background_color") val backgroundColor: String? = null)
