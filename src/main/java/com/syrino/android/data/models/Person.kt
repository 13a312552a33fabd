package com.syrino.android.data.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable

/** A member as the app's menus see them: who, and whether the current user follows or blocks them. */
class Person(val id: Long, var firstName: String?, var isFollowing: Boolean, val isBlocked: Boolean, var lastName: String? = null) : Serializable {
    /** What the member's full record adds (fetchAllSupplementalData, which also brings the name and follow state up to date). */
    var avatarUrl: String? = null
    var location: String? = null
    var segmentId: Long? = null
    private var locationGuessed = false
    val enabledFeatures = EnabledFeatures()

    /** The features the member has turned on for themselves. */
    class EnabledFeatures : Serializable {
        var privateChat = false
    }

    fun isCurrentUser() = id == User.current().id

    fun isLocationGuessed() = locationGuessed

    /** Fetches the member's full record and keeps what it adds, then runs onSuccess. */
    fun fetchAllSupplementalData(handler: SubscriptionHandler, onSuccess: MNAction, onError: MNConsumer<in CommandError>) =
        NetworkPresenter.getMember(handler, id, MNConsumer { member ->
            firstName = member.firstName; lastName = member.lastName; isFollowing = member.isFollowing
            avatarUrl = member.avatarUrl
            location = member.location
            locationGuessed = member.isLocationGuessed
            segmentId = member.segmentId
            onSuccess.run()
        }, onError)

    companion object {
        @JvmStatic
        fun create(member: MemberData) = Person(member.id, member.firstName, member.isFollowing, member.isBlocked, member.lastName)
    }
}
