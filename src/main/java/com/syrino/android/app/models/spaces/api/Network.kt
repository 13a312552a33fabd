package com.syrino.android.app.models.spaces.api

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/** The network (community) the app belongs to, as loaded at boot. */
class Network(
    @SerializedName("name") val name: String? = null,
    @SerializedName("paid_membership") val paidMembership: Boolean = false,
    @SerializedName("theme") val theme: Theme = Theme(),
) {
    /** The network's brand colors, as #RRGGBB strings. */
    class Theme(
        @SerializedName("primary_color") val primaryColor: String = "#5B4CF0",
        @SerializedName("text_color") val textColor: String = "#1A1A1A",
    ) {
        val primary: Int get() = Color.parseColor(primaryColor)
        val text: Int get() = Color.parseColor(textColor)
    }

    companion object {
        @Volatile private var current = Network()

        @JvmStatic fun current(): Network = current

        @JvmStatic fun setCurrent(network: Network) { current = network }
    }
}
