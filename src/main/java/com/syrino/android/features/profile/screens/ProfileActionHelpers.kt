package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.spaces.SpacePageFragment
import com.syrino.android.models.view.BadgeModel

/** A profile's failure to load a member's supplemental data; mode 2 shows the error and leaves, as ProfileFragmentConsumer(2). */
class SupplementalDataErrorHandler(private val mode: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(error: CommandError) = ProfileFragmentConsumer(mode).accept(error)
}

/** Opens the space a profile's space badge stands for (its tag: the space tag id). */
class SpaceBadgeClickCoroutine(private val badge: BadgeModel) {
    suspend operator fun invoke() = FragmentNavigator.showFragment(SpacePageFragment.create(badge.tag as Long))
}

/** Opens the space of the segment a profile's title badge names (known once the member's supplemental data came). */
class TitleBadgeClickCoroutine(private val fragment: ProfileFragment) {
    suspend operator fun invoke() {
        fragment.person.segmentId?.let { FragmentNavigator.showFragment(SpacePageFragment.create(it)) }
    }
}
