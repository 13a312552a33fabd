package com.syrino.android.features.members.screens

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.models.view.BadgeModel
import timber.log.Timber

/** What a screen opened by destination id is made with. */
class FragmentArgument(val bundle: Bundle)

/** Opens screens by destination id: each screen registers how it is made from its arguments. */
object NavigationController {
    val destinations = mutableMapOf<Int, (Bundle) -> Fragment>()

    fun navigateTo(@IdRes destId: Int, argument: FragmentArgument) {
        destinations[destId]?.let { FragmentNavigator.showFragment(it(argument.bundle)) } ?: Timber.w("No screen for destination %s", destId)
    }
}

/** Finds people for a space; as an invite request it opens the space's invite screen. */
class FindSpaceTypeCoordinator(private val space: OwnableSpace, secondarySpace: NonOwnableSpace, shouldShowLocationWhenSearching: Boolean) {
    fun asInviteToSpaceRequest() = this

    fun navigateTo() = InviteFragment.createForSpace(space.id).show()
}

/** Opens the filters of a space's members list, from the badge that shows the current one. */
class NavigateToUnifiedFilterCoordinator(private val activeSegment: NonOwnableSpace, private val space: OwnableSpace, private val origin: BadgeModel?) {
    fun navigateTo() = NavigationController.navigateTo(R.id.unified_filter_dest,
        FragmentArgument(bundleOf("active_segment" to activeSegment, "space" to space, "origin_title" to origin?.text)))
}
