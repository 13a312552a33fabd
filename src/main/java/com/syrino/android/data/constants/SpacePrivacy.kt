package com.syrino.android.data.constants

/** A space's privacy as the server names it ("private", "secret"...). */
object SpacePrivacy {
    /** The privacy as the member reads it: "hidden_from_non_members" becomes "hidden from non members". */
    @JvmStatic
    fun toUserFacingString(privacy: String): String = privacy.replace('_', ' ')
}
