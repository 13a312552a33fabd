/*
 * Builds a space's page from the id in its "space_tag_id" argument. A name line and a disabled
 * members button are added at once, and the rest waits for NetworkPresenter.fetchSpace. The
 * success callback reads the reply's JSON fields, fills in the name, enables members and, for a
 * member, inserts a notifications button. When the space has a bundle the current user hasn't
 * acquired, it adds a promo card at the end; a failure goes to DialogUtil.showError.
 */
package com.syrino.android.features.spaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.syrino.android.R
import android.widget.TextView
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.PromoCardComponent
import com.syrino.android.features.content.shared.PromoCardModel
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * A space's page, opened by tag: shows the space's name once the server has it, its members, to a member its
 * notifications setting, and a paid space's promo card to a member who doesn't hold it.
 */
class SpacePageFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val name = TextView(requireContext()).also(page::addView)
        // Disabled until the reply comes, so a tap can't open the members list before the name and
        // membership are known.
        val members = Button(requireContext()).apply { setText(R.string.members); isEnabled = false }.also(page::addView)
        val id = requireArguments().getLong("space_tag_id")
        NetworkPresenter.fetchSpace(this, id, {
            // Reading the name fails if the reply has none; the other fields are read with ?. and
            // defaults.
            name.text = it.get("name").asString
            // A missing or false is_member counts as not a member.
            val member = it.get("is_member")?.asBoolean == true
            members.isEnabled = true
            // The SolmeBex is made at tap time from the name shown then, with an empty subtitle.
            members.setOnClickListener { _ -> FragmentNavigator.showFragment(SpaceMembersFragment.create(SolmeBex(id, name.text.toString(), "", member))) }
            // Index 2 puts the button just after the name and the members button, ahead of any
            // promo card added below.
            if (member) page.addView(Button(requireContext()).apply {
                setText(R.string.notifications)
                // A missing receive_notifications starts the switch as on.
                val managed = SolmeBex(id, name.text.toString(), "", true).apply { receiveNotifications = it.get("receive_notifications")?.asBoolean ?: true }
                setOnClickListener { FragmentNavigator.showFragment(SpaceManagementFragment.create(managed)) }
            }, 2)
            // With no bundle_id there is no promo card; the return leaves only this callback.
            val bundleId = it.get("bundle_id")?.asLong ?: return@fetchSpace
            // With no signed-in user the card shows; User.current() is called only after
            // hasCurrent.
            if (User.hasCurrent() && User.current().hasAcquiredBundle(bundleId)) return@fetchSpace
            val space = SolmeBex(id, name.text.toString(), it.get("subtitle")?.asString.orEmpty())
                .apply { isHasPendingInviteRequest = it.get("has_pending_invite_request")?.asBoolean == true }
            page.addView(PromoCardComponent(this, requireContext(), PromoCardModel(space, bundleId)).rootView)
        }, { DialogUtil.showError(it) })
        // Returned before the reply comes, so the name line is empty at first.
        return page
    }

    companion object {
        @JvmStatic
        fun create(spaceTagId: Long) = SpacePageFragment().apply { arguments = Bundle().apply { putLong("space_tag_id", spaceTagId) } }
    }
}
