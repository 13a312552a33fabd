package com.syrino.android.features.live.views.fragments

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.ui.fragments.MBFragment

/** Inviting speakers to a live event, as many as its space has invites left. */
class InviteSpeakerFragment : MBFragment() {
    @Suppress("DEPRECATION")
    fun getSpace() = requireArguments().getSerializable("space") as LiveSpace
}
