package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData
import java.io.Serializable

/** A member as the app's menus see them: who, and whether the current user follows or blocks them. */
class Person(val id: Long, val firstName: String?, val isFollowing: Boolean, val isBlocked: Boolean, val lastName: String? = null) : Serializable {
    companion object {
        @JvmStatic
        fun create(member: MemberData) = Person(member.id, member.firstName, member.isFollowing, member.isBlocked, member.lastName)
    }
}
