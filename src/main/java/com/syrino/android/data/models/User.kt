package com.syrino.android.data.models

import com.google.gson.annotations.SerializedName

/** The signed-in member as the app's server last described them; a signed-out user until a session opens. */
class User(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_member") private val member: Boolean = false,
) {
    fun isMember(): Boolean = member

    companion object {
        @Volatile private var current = User()

        @JvmStatic fun current(): User = current

        @JvmStatic fun setCurrent(user: User) { current = user }
    }
}
