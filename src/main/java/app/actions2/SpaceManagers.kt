package app.actions2

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.flexspaces.api.UserJoinedSpaceEvent
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.indicators.api.Indicators
import solmebex.callbacks.SolmeBexRefreshCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A space's member list changed: screens showing the space hear of it through the event bus. */
object FlexSpacesManager {
    suspend fun updateSpaceMemberList(spaceId: Long) {
        EventBus.post(UserJoinedSpaceEvent(spaceId))
    }
}

/** The course badges (activity indicators) of a space that got new coursework. */
object CourseBadgeManager {
    /** Fetches the indicators again; when [spaceId] has new activity and is shown, it reloads as on its onStart. A failure changes nothing. */
    suspend fun fetchCourseBadges(spaceId: Long) {
        val found = suspendCoroutine<Indicators?> { done ->
            NetworkPresenter.fetchIndicators(FragmentNavigator.subscriptionHandler, AppSession.token, { list ->
                done.resume(list.firstOrNull { it.spaceId == spaceId && it.hasAnyActivity })
            }, { done.resume(null) })
        }
        val shown = FragmentNavigator.currentFragment as? SolmeBexFragment
        if (found != null && shown?.currentTagId() == spaceId) SolmeBexRefreshCoroutine(shown)(found)
    }
}
