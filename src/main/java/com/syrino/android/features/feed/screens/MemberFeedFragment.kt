package com.syrino.android.features.feed.screens

import android.os.Bundle
import app.actions2.SwitchingAction
import app.dispatch.DispatchLambda
import com.syrino.android.features.feed.components.PostCardComposite
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.app.callbacks.MNAction
import android.view.Gravity
import com.syrino.android.R
import com.syrino.android.ui.components.TextViewComponent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.Person
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** A member's feed: under their name, the newest posts that the network's search finds for them. */
class MemberFeedFragment : BaseFeedFragment() {
    /** Where the empty state sits in the feed. */
    val emptySpaceAlignment = Gravity.CENTER

    /** What the feed shows when the member has no posts. */
    fun onCreateEmptyFeedComponent() = TextViewComponent(TextView(requireContext()), resolveString(R.string.no_posts_yet))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val name = requireArguments().getString("name").orEmpty()
        addView(TextView(context).apply { text = name })
        NetworkPresenter.search(this@MemberFeedFragment, name, "newest",
            MNConsumer { found ->
                val posts = found.filter { it.type == "post" }
                // A tap on a post opens it (its card's click, DispatchLambda 17).
                posts.forEach { post -> addView(TextView(context).apply { text = post.title
                    post.post?.let { data -> setOnClickListener { DispatchLambda(PostCardComposite(PostCard.create(data)), 17)(null) } } }) }
                // No posts: the feed's empty state is built, then shown (SwitchingAction 7).
                if (posts.isEmpty()) SwitchingAction(this@MemberFeedFragment, MNAction { addView(feedComponent.rootView) }, 7).run()
            },
            MNConsumer(DialogUtil::showError))
    }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        @JvmStatic
        fun create(person: Person) = MemberFeedFragment().apply {
            arguments = Bundle().apply { putString("name", listOfNotNull(person.firstName, person.lastName).joinToString(" ")) }
        }
    }
}
