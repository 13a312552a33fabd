/*
 * Routes profile-screen callbacks to a handler chosen by the integer actionId fixed at
 * construction, so one class can serve as many distinct MNConsumer callbacks. acceptThrows casts
 * its untyped argument to the type that action expects, then runs a private extension that works
 * on the ProfileFragment. These extensions open chats, dialogs, member lists or the edit screen,
 * launch coroutines on the fragment's lifecycleScope, or refresh the follow UI. Any id outside 0
 * to 9 is read as a string command, and only FOLLOW is handled.
 */
package com.syrino.android.features.profile.screens

import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.constants.ButtonStyle
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.LegacyPairConversationDetailFragment
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.models.utils.images.ImgUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.dialogs.ViewImageDialog
import kotlinx.coroutines.launch
import app.actions4.ActionDispatcher
import timber.log.Timber
import java.io.Serializable

class ProfileActionHandler(
    val fragment: ProfileFragment,
    val actionId: Int
) : MNConsumer<Any?>, Serializable {
    /**
     * Casts param to the type that matches actionId. Passing a different type for that id throws
     * ClassCastException, so each id must always be paired with its own argument type.
     */
    override fun acceptThrows(param: Any?) {
        when (actionId) {
            0 -> {
                (param as LegacyButtonComponent).onChatButtonClick()
            }

            1 -> {
                (param as Person).onPopulatedPerson()
            }

            2 -> {
                (param as StackedAvatarModel).onProfileTap()
            }

            3 -> {
                (param as BadgeModel).onClickBadgeSpace()
            }

            4 -> {
                (param as LegacyButtonComponent).onPostButtonClick()
            }

            5 -> {
                (param as BadgeModel).onFirstColumnTap()
            }

            6 -> {
                (param as BadgeModel).onClickBadgeTitle()
            }

            7 -> {
                (param as BadgeModel).onClickLocation()
            }

            8 -> {
                (param as LegacyButtonComponent).onFollowersClick()
            }

            9 -> {
                (param as LegacyButtonComponent).onFollowingClick()
            }

            else -> {
                // Every other actionId expects a String. A null or non-String param makes this
                // cast throw, and strings other than FOLLOW do nothing.
                when (param as String) {
                    "FOLLOW" -> this.onFollowTap()
                }
            }
        }
    }

    private fun LegacyButtonComponent.onChatButtonClick() {
        Timber.d("Tapped Chat Button")
        LegacyAnalytics.sendEvent("user profile chat button", "click", "button", "user_profile")

        // The feature flag picks which chat screen opens. Both open a conversation with the
        // fragment's person, not with anything taken from the button.
        if (Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.ANDROID_CHAT_COMPOSE_MIGRATION)) {
            PairConversationDetailFragment.launchForMember(fragment.person)
        } else {
            LegacyPairConversationDetailFragment.launchForMember(fragment.person)
        }
    }

    /**
     * Loads supplemental data for this populated person, passing a dispatcher built with action 10
     * and an error handler built with 2.
     */
    private fun Person.onPopulatedPerson() {
        this.fetchAllSupplementalData(
            fragment,
            ActionDispatcher(fragment, this, 10),
            SupplementalDataErrorHandler(2)
        )
    }

    /**
     * Opens an image dialog for the fragment person's avatar, with the circle image path sized to
     * the current screen width.
     */
    private fun StackedAvatarModel.onProfileTap() {
        FragmentNavigator.showDialog(ViewImageDialog.createUsingUrl(ImgUtil.generateCircleImagePath(fragment.person.avatarUrl, Config.getScreenWidth())))
    }

    private fun BadgeModel.onClickBadgeSpace() {
        Timber.d("Clicked Space Badge: $text")
        // Badge handling suspends, so it runs in the fragment's lifecycleScope and is cancelled
        // when that lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            SpaceBadgeClickCoroutine(this@onClickBadgeSpace)()
        }
    }

    private fun LegacyButtonComponent.onPostButtonClick() {
        fragment.openProfileEdit(0)
    }

    /**
     * The current user's own profile pops back to the profile fragment, while anyone else's
     * profile opens that member's feed.
     */
    private fun BadgeModel.onFirstColumnTap() {
        if (fragment.person.isCurrentUser()) {
            FragmentNavigator.popToProfileFragment()
        } else {
            MemberFeedFragment.create(fragment.person).show()
        }
    }

    private fun BadgeModel.onClickBadgeTitle() {
        // A non-blank badge title launches the title badge coroutine, and a blank one falls back
        // to openProfileEdit(2).
        if (text.isNotBlank()) {
            fragment.lifecycleScope.launch {
                TitleBadgeClickCoroutine(fragment)()
            }
        } else {
            fragment.openProfileEdit(2)
        }
    }

    private fun BadgeModel.onClickLocation() {
        fragment.openProfileEdit(if (fragment.person.isLocationGuessed()) 3 else 31)
    }

    private fun LegacyButtonComponent.onFollowersClick() {
        // Both member lists query by the fragment person's id. Followers use association 2,
        // following below uses 1, and each list uses the matching string as its title.
        FragmentNavigator.showFragment(
            GeneralMembersListFragment.forAssociation(fragment.person.id, fragment.resolveString(R.string.followers), 2)
        )
    }

    private fun LegacyButtonComponent.onFollowingClick() {
        FragmentNavigator.showFragment(
            GeneralMembersListFragment.forAssociation(fragment.person.id, fragment.resolveString(R.string.following), 1)
        )
    }

    /**
     * Checks whether the current user follows this person and mirrors that in the UI. Followed
     * shows the Following title with fill style and raises the count. Otherwise it shows the
     * Follow title with outline style and lowers the count.
     */
    private fun onFollowTap() {
        if (User.current().hasFollowedMember(fragment.person.id)) {
            // Either view may be absent, so each one is null-checked before its forced unwraps.
            if (fragment.followButton != null) {
                fragment.followButton!!.model.setTitle(R.string.following)
                fragment.followButton!!.setStyle(ButtonStyle.FILL_WHITE_NETWORK)
                fragment.followButton!!.renderAndPopulate()
            }

            if (fragment.followersCountComponent != null) {
                // The count is parsed from the button's displayed title, so 12 becomes 13. A
                // non-numeric title throws NumberFormatException.
                val followCount = (fragment.followersCountComponent!!.model as LegacyButtonModel).getTitle().get(fragment.followersCountComponent!!).toInt()
                (fragment.followersCountComponent!!.model as LegacyButtonModel).setTitle((followCount + 1).toString())
                fragment.followersCountComponent!!.model.markDirty()
            }
        } else {
            if (fragment.followButton != null) {
                fragment.followButton!!.model.setTitle(R.string.follow)
                fragment.followButton!!.setStyle(ButtonStyle.OUTLINE_WHITE)
                fragment.followButton!!.renderAndPopulate()
            }

            if (fragment.followersCountComponent != null) {
                // Same parsing as the followed branch, in reverse, so 12 becomes 11.
                val followCount = (fragment.followersCountComponent!!.model as LegacyButtonModel).getTitle().get(fragment.followersCountComponent!!).toInt()
                (fragment.followersCountComponent!!.model as LegacyButtonModel).setTitle((followCount - 1).toString())
                fragment.followersCountComponent!!.model.markDirty()
            }
        }
    }

}
