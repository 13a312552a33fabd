package com.syrino.android.features.profile.screens

import androidx.fragment.app.Fragment

/** The profile screen of member [userUuid], to navigate to. */
class SpaceMemberProfileScreen(val userUuid: String) : () -> Fragment {
    override fun invoke(): Fragment = ProfileFragment.createForUser(userUuid.toLong())
}
