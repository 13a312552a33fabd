/*
 * Shows a single share button. With a "space_id" argument, a tap builds that space's join link and
 * shares an invite message through AppUtil.share; otherwise the tap hands off to
 * ExternalServiceHelper.invite.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.fragments.MBFragment

/** Invites people to a space (without one, the network, as ExternalServiceHelper does): shares its join link through another app. */
class InviteFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = Button(requireContext()).apply {
        setText(R.string.share_invite)
        setOnClickListener {
            // The fallback runs only when the fragment has no arguments bundle at all;
            // createForSpace always sets one.
            val spaceId = arguments?.getLong("space_id") ?: return@setOnClickListener ExternalServiceHelper.invite()
            // Trailing slashes are trimmed before "/join/" is appended, so a network link ending
            // in "/" with space 42 yields ".../join/42" without a double slash.
            AppUtil.share(context, getString(R.string.invite_message, Network.current().name, Network.current().getNetworkLink().trimEnd('/') + "/join/" + spaceId))
        }
    }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        // Stores the id under the same key the click handler reads.
        @JvmStatic
        fun createForSpace(spaceId: Long) = InviteFragment().apply { arguments = Bundle().apply { putLong("space_id", spaceId) } }
    }
}
