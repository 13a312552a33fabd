package com.syrino.android.features.invite.screens

import com.syrino.android.ui.fragments.MBFragment

/** Inviting people from the phone's contacts with the member's referral link. */
class InviteContactsFragment : MBFragment()
