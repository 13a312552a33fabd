package app.searchnav

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.members.screens.SpaceMembersFragment

/** A tapped segment search result: the network's members in that segment. */
class SegmentClick(private val segment: Segment) : () -> Unit {
    override fun invoke() = FragmentNavigator.showFragment(SpaceMembersFragment.create(Network.current(), segment))
}
