package com.syrino.android.features.profile.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatchLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.data.constants.ButtonStyle
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * A member's profile: their name, avatar and follower count; another member's has follow and chat buttons, one's
 * own the cover photo chooser and a location that opens its editing. Both lead to whom the member follows, their
 * posts and their events.
 */
class ProfileFragment : MBFragment() {
    val person by lazy { requireArguments().getSerializable("person") as Person }
    var followerCountButton: LegacyButtonComponent? = null
    /** The follower count under the name ProfileActionHandler knows it by. */
    val followersCountComponent get() = followerCountButton
    var followButton: LegacyButtonComponent? = null
    val member get() = person

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { EventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { DispatchLambda(this@ProfileFragment, 29)(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(context).apply { text = listOfNotNull(person.firstName, person.lastName).joinToString(" ") })
        // Built again on coming back: the count stays as the last follow or unfollow left it.
        val followers = followerCountButton?.model?.title?.get(context) ?: requireArguments().getInt("followers").toString()
        followerCountButton = LegacyButtonComponent(context, LegacyButtonModel(MNString.fromString(followers), MNConsumer { ProfileActionHandler(this, 8).accept(followerCountButton) }))
        column.addView(followerCountButton!!.rootView)
        if (person.id != User.current().id) {
            val following = person.isFollowing
            val model = LegacyButtonModel(MNString.fromStringRes(if (following) R.string.following else R.string.follow), null)
            val button = LegacyButtonComponent(context, model, if (following) ButtonStyle.FILL_WHITE_NETWORK else ButtonStyle.OUTLINE_WHITE)
            model.onClick = MNConsumer<LegacyButtonModel> { toggleFollow(button) }
            followButton = button
            column.addView(button.rootView)
            val chat = LegacyButtonComponent(context, LegacyButtonModel(MNString.fromStringRes(R.string.chat_start), null))
            chat.model.onClick = MNConsumer { ProfileActionHandler(this, 0).accept(chat) }
            column.addView(chat.rootView)
        } else {
            val edit = LegacyButtonComponent(context, LegacyButtonModel(MNString.fromStringRes(R.string.edit_profile), null))
            edit.model.onClick = MNConsumer { ProfileActionHandler(this, 4).accept(edit) }
            column.addView(edit.rootView)
        }
        val followed = LegacyButtonComponent(context, LegacyButtonModel(MNString.fromStringRes(R.string.followed_members), null))
        followed.model.onClick = MNConsumer { ProfileActionHandler(this, 9).accept(followed) }
        column.addView(followed.rootView)
        ProfileActionHandler(this, 1).accept(person)
        val posts = BadgeModel(MNString.fromStringRes(R.string.posts))
        column.addView(Button(context).apply { text = posts.text; setOnClickListener { ProfileActionHandler(this@ProfileFragment, 5).accept(posts) } })
        column.addView(Button(context).apply {
            setText(R.string.events)
            setOnClickListener { MemberEventsListFragment.create(person).show() }
        })
        return column
    }

    /** Follows or unfollows as the button shows; FollowToggleAction updates the buttons once the server agrees, and a failure (ProfileFragmentConsumer 4, 5) is only logged. */
    private fun toggleFollow(button: LegacyButtonComponent) {
        button.model.markBusy()
        val unfollow = button.style == ButtonStyle.FILL_WHITE_NETWORK
        val onError = MNConsumer<CommandError> { button.model.markIdle(); button.model.markDirty(); ProfileFragmentConsumer(if (unfollow) 4 else 5).accept(it) }
        if (unfollow) NetworkPresenter.unFollowUser(this, person.id, FollowToggleAction(person, button, this, 0), onError)
        else NetworkPresenter.followUser(this, person.id, FollowToggleAction(person, button, this, 1), onError)
    }

    fun show() = FragmentNavigator.showFragment(this)

    /** Shows the member as they are now: the screen is built again (one not shown is built when it is). */
    fun refreshProfile() { if (isResumed) parentFragmentManager.beginTransaction().detach(this).attach(this).commitAllowingStateLoss() }

    fun openProfileEdit(@ProfileEditFragment.EditTarget target: Int) = FragmentNavigator.showFragment(ProfileEditFragment.create(target))

    fun resolveString(@StringRes id: Int) = getString(id)

    /** The member's supplemental data came: their name and follow state as the record has them, their location, when known, under the name, and their avatar above it. */
    fun showSupplementalData() {
        val column = view as? LinearLayout ?: return
        (column.getChildAt(0) as? TextView)?.text = listOfNotNull(person.firstName, person.lastName).joinToString(" ")
        followButton?.run { model.setTitle(if (person.isFollowing) R.string.following else R.string.follow); style = if (person.isFollowing) ButtonStyle.FILL_WHITE_NETWORK else ButtonStyle.OUTLINE_WHITE; renderAndPopulate() }
        person.location?.takeIf { it.isNotBlank() }?.let { location ->
            column.addView(TextView(requireContext()).apply {
                text = location
                // Only one's own location opens its editing.
                if (person.isCurrentUser()) setOnClickListener { ProfileActionHandler(this@ProfileFragment, 7).accept(BadgeModel(MNString.fromString(location))) }
            }, 1)
        }
        // The avatar, grey until it loads; a tap shows it large.
        person.avatarUrl?.let { url ->
            val size = (64 * resources.displayMetrics.density).toInt()
            column.addView(ImageView(requireContext()).apply {
                setBackgroundColor(Color.LTGRAY)
                setOnClickListener { ProfileActionHandler(this@ProfileFragment, 2).accept(StackedAvatarModel()) }
                RemoteAsset.asyncLoadBitmap(this@ProfileFragment, url, MNConsumer(::setImageBitmap), MNConsumer { })
            }, 0, LinearLayout.LayoutParams(size, size))
        }
    }

    companion object {
        @JvmStatic
        fun create(person: Person, followers: Int) =
            ProfileFragment().apply { arguments = Bundle().apply { putSerializable("person", person); putInt("followers", followers) } }

        /**
         * A member's profile by id; the name and follow state come with the member's record (showSupplementalData).
         * [source] tells where it was opened from (a deep link hands 9); it is not a follower count.
         */
        @JvmStatic @JvmOverloads
        fun createForUser(id: Long, source: Int = 0) = create(Person(id, null, false, false), 0)

        /** The signed-in member's own profile. */
        @JvmStatic
        fun createForCurrentUser() = User.current().let { create(Person(it.id, it.name, false, false), it.followerCount) }
    }
}
