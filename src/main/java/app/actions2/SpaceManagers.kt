package app.actions2

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.flexspaces.api.UserJoinedSpaceEvent
import com.syrino.android.features.indicators.api.Indicators
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A space's member list changed: screens showing the space hear of it through the event bus. */
object FlexSpacesManager {
    suspend fun updateSpaceMemberList(spaceId: Long) {
        EventBus.post(UserJoinedSpaceEvent(spaceId))
    }
}

/** The course badges (activity indicators), per space, as last fetched. */
object CourseBadgeManager {
    val badges = mutableMapOf<Long, Indicators>()

    /** Fetches the indicators again and keeps [spaceId]'s; a failure keeps the old ones. */
    suspend fun fetchCourseBadges(spaceId: Long) = suspendCoroutine { done ->
        NetworkPresenter.fetchIndicators(FragmentNavigator.subscriptionHandler, AppSession.token, { list ->
            list.firstOrNull { it.spaceId == spaceId }?.let { badges[spaceId] = it }
            done.resume(Unit)
        }, { done.resume(Unit) })
    }
}
