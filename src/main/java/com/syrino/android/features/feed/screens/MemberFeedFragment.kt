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
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.Person
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.fragments.MBFragment
import dialog.actions.ReportPostAction
import dialog.actions.ShareCardAction
import com.syrino.android.ui.utils.DialogUtil

/** A member's feed: under their name, the newest posts that the network's search finds by them, each with its menu. */
class MemberFeedFragment : BaseFeedFragment() {
    /** Where the empty state sits in the feed. */
    val emptySpaceAlignment = Gravity.CENTER

    /** What the feed shows when the member has no posts. */
    fun onCreateEmptyFeedComponent() = TextViewComponent(TextView(requireContext()), resolveString(R.string.no_posts_yet))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val name = requireArguments().getString("name").orEmpty()
        addView(TextView(context).apply { text = name })
        val memberId = requireArguments().getLong("member_id")
        NetworkPresenter.search(this@MemberFeedFragment, "", "newest", null,
            MNConsumer { found ->
                val posts = found.filter { it.type == "post" && it.post?.creator?.id == memberId }
                // A tap on a post opens it (its card's click, DispatchLambda 17); a long press, its menu.
                posts.forEach { post -> addView(TextView(context).apply { text = post.title
                    post.post?.let { data -> PostCard.create(data).let { card ->
                        setOnClickListener { DispatchLambda(PostCardComposite(card), 17)(null) }
                        setOnLongClickListener { row -> showPostMenu(card, row); true }
                    } } }) }
                // No posts: the feed's empty state is built, then shown (SwitchingAction 7).
                if (posts.isEmpty()) SwitchingAction(this@MemberFeedFragment, MNAction { (feedComponent.rootView.parent as? ViewGroup)?.removeView(feedComponent.rootView); addView(feedComponent.rootView) }, 7).run()
            },
            MNConsumer(DialogUtil::showError))
    }.let { ScrollView(it.context).apply { addView(it) } }

    /** Shares the post, or hides it from the member for a reason (ReportPostAction 0-2), which takes it off the feed. */
    private fun showPostMenu(card: PostCard, row: View) {
        val hide = MNAction { (row.parent as? ViewGroup)?.removeView(row) }
        SmallDialogBuilder().withGutters(ActionWithTitle(R.string.share, ShareCardAction(requireContext(), card, 3)),
            ActionWithTitle(R.string.not_interested, ReportPostAction(card, hide, MNConsumer { }, 0)),
            ActionWithTitle(R.string.report_offensive, ReportPostAction(card, hide, MNConsumer { }, 1)),
            ActionWithTitle(R.string.report_spam, ReportPostAction(card, hide, MNConsumer { }, 2))).show()
    }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        @JvmStatic
        fun create(person: Person) = MemberFeedFragment().apply {
            arguments = Bundle().apply { putString("name", listOfNotNull(person.firstName, person.lastName).joinToString(" ")); putLong("member_id", person.id) }
        }
    }
}
