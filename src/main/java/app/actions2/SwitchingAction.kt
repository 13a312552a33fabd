/*
 * A single serializable action picks one of thirty behaviours by an integer case index and applies
 * it to two captured objects. Each case casts those objects to the types it expects and calls into
 * them. Any index outside 0 to 28 falls to the final branch. The index and the two objects are
 * fixed at construction and are only read inside runThrows. If the objects do not match the types
 * that case expects, the casts fail with ClassCastException when the action runs, not when it is
 * built. Several cases run a completion action passed in as the second object after updating the
 * first.
 */
package app.actions2

import androidx.recyclerview.widget.RecyclerView
import app.actions.IndexedCallback
import callbacks.SwitchingCallback
import com.syrino.android.R
import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.Tag
import com.syrino.android.extensions.getEstimatedVideoProgressInPercent
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.polls.models.json.body.ChoiceBodyData
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.detail.comments.components.CommentPagerModel
import com.syrino.android.features.feed.components.PostCardComposite
import com.syrino.android.features.feed.components.TagComponent
import com.syrino.android.features.feed.components.events.EventInfoComposite
import com.syrino.android.features.feed.components.polls.PollComposite
import com.syrino.android.features.feed.screens.BaseFeedFragment
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.feed.screens.PostDetailAdapter
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.flexspaces.presenters.network.pusher.events.SolmeBexPusherEventListener
import com.syrino.android.features.indicators.data.NewCourseworkEventData
import com.syrino.android.features.indicators.presenters.network.pusher.events.CoursesPusherEventListener
import com.syrino.android.features.invite.adapters.models.Contacts
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.progress.ProgressBarComponent
import com.syrino.android.features.media.progress.ProgressBarModel
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryAdapter
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragment
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkNameFragmentModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.views.recycler.SmoothScrollLinearLayoutManager
import solmebex.callbacks.SignOutHandler
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import live.LoadingModelRunnable
import onboarding.CategoryCallback

/**
 * Runs one of several callbacks, chosen by [caseIndex], on the two captured objects.
 */
@Suppress("UNCHECKED_CAST")
class SwitchingAction(
        val first: Any?,
        val second: Any?,
        val caseIndex: Int,
) : MNAction, Serializable {
    /**
     * Most cases finish their work before returning. Cases 14 and 15 launch coroutines, and case
     * 24 posts to the UI thread, so their effects can land after this method returns.
     */
    override fun runThrows() {
        when (caseIndex) {
            // Detaches the progress bar from its container.
            0 -> (first as ContainerComponent).removeChild(second as ProgressBarComponent)
            // The estimate is worked out from the post's createdAt and predictedCompletionTime and
            // truncated toward zero by toInt, so 67.9 percent becomes 67.
            1 -> (first as ProgressBarModel).currentProgress = (second as PostCardComposite).postCard.post.let { getEstimatedVideoProgressInPercent(it.createdAt, it.predictedCompletionTime).toInt() }
            2 -> (first as TagComponent).model.signalTagClick(second as Tag)
            3 -> (first as EventInfoComposite).let { composite ->
                val secondThing = second as MNAction
                // The analytics event is logged before the pass is fetched, so it is recorded
                // whether or not the fetch succeeds. The object id is the post id as a string.
                Analytics.logEvent(EventLogBody(
                        eventName = "clicked event link fetch event pass",
                        action = Action.CLICK.action,
                        objectType = ObjectType.POST.type,
                        objectId = composite.getEventPost().id.toString(),
                        spaceId = composite.getEventPost().spaceTag.id,
                ))
                // The same action is handed both to a SwitchingCallback built with index 1 and to
                // an IndexedCallback built with index 19, so either callback can reach it.
                composite.getEventPost().fetchEventPass(composite, SwitchingCallback(composite, secondThing, 1), IndexedCallback(19, secondThing))
            }
            4 -> (first as PollComposite).onVoteSubmitted(second as ChoiceBodyData)
            // The refresh is marked complete before the caller's action runs, so that action sees
            // the finished state.
            5 -> {
                (first as BaseFeedFragment).onRefreshComplete()
                (second as MNAction).run()
            }
            6 -> {
                val thisFragment = first as BaseSpaceFeedFragment
                val onComplete = second as MNAction
                // The title, header and feed models are all marked dirty before onComplete runs,
                // so the completion step happens after the new space theme has been applied
                // everywhere.
                thisFragment.titleComponent.model.setThemeContext(thisFragment.primarySpaceContext).markDirty()
                thisFragment.headerComponent.model.setColorFromThemeHeader(thisFragment.primarySpaceContext.theme).markDirty()
                thisFragment.feedComponent.model.markDirty()

                onComplete.run()
            }
            7 -> {
                val thisFragment = first as MemberFeedFragment
                val onComplete = second as MNAction
                (thisFragment.feedComponent.model as FeedModel).emptyStateComponent = thisFragment.onCreateEmptyFeedComponent()
                thisFragment.feedComponent.model.emptyStateAlignment = thisFragment.emptySpaceAlignment
                // This runs after both the component and the alignment are assigned, so the
                // refreshed empty state uses both new values.
                thisFragment.feedComponent.refreshEmptyState()

                onComplete.run()
            }
            8 -> (first as PostDetailFragment).let { thisFragment ->
                val onComplete = second as MNAction?
                thisFragment.finishRefresh()
                // Unlike cases 5 to 7, the completion action here is nullable and goes through
                // safeInvoke instead of a direct run call.
                MNCallback.safeInvoke(onComplete)
            }
            9 -> (first as PostDetailFragment).handleComment(second as Comment)
            10 -> (first as CommentPagerComponent).let { pager ->
                val commentAdapter = second as PostDetailAdapter
                (pager.model as CommentPagerModel).markIdle()
                commentAdapter.notifyDataSetChanged()
            }
            11 -> (first as PostDetailAdapter).let { commentAdapter ->
                val model = (second as CommentComponent).model as CommentModel
                // The handler is read from the adapter's fragment when this runs, not when the
                // action is built.
                model.setOnActionBarClickHandler(commentAdapter.fragment.touchHandler)
                model.markDirty()
            }
            12 -> (first as ComposerComponentModel).let { model ->
                val thisModel = model
                val fragment = second as PostFragment
                // The toast shows only when the draft has an uploaded video asset. The model is
                // marked dirty either way.
                if (thisModel.draftPost.hasUploadedVideoAsset) {
                    ToastUtil.showDefault(fragment.resolveString(R.string.video_processing_toast_message))
                }
                thisModel.markDirty()
            }
            13 -> (first as SolmeBexFragment).let { fragment ->
                ToastUtil.showDefault(R.string.joined)
                fragment.onSpaceJoined(fragment.solmeBex)
                (second as ButtonModel).apply {
                    // The join button leaves its loading state and is then hidden.
                    markIdle()
                    gone()
                }
            }
            14 -> {
                val thisListener = first as SolmeBexPusherEventListener
                val eventData = second as UserJoinedSpaceEventData

                // The member list update runs in the listener's coroutine scope, so it finishes
                // asynchronously.
                thisListener.scope.launch {
                    FlexSpacesManager.updateSpaceMemberList(eventData.spaceId)
                }
            }
            15 -> {
                val thisListener = first as CoursesPusherEventListener
                val eventData = second as NewCourseworkEventData

                // Same pattern as case 14: the badge fetch for the event's space runs
                // asynchronously in the listener's scope.
                thisListener.scope.launch {
                    CourseBadgeManager.fetchCourseBadges(eventData.spaceId)
                }
            }
            16 -> (first as InviteContactsFragment).let { thisFragment ->
                val thisSearchModel = second as SearchBarModel?
                val filteredContacts = ArrayList(thisFragment.contactList.filter {
                    it.name.lowercase().contains(
                            thisSearchModel!!.searchTerm.lowercase()
                    ) || it.phone.lowercase().contains(thisSearchModel.searchTerm.lowercase())
                })

                // The item count is read before updateSource replaces the data, so it reflects the
                // rows shown under the previous filter.
                val shownCount = thisFragment.inviteContactsListAdapter.itemCount
                thisFragment.inviteContactsListAdapter.updateSource(
                        Contacts.create(filteredContacts)
                )
                // Removal covers the rows shown before this filter, not the whole contactList. With
                // 3 rows shown and a term matching 2, rows 0 to 2 are reported removed and then 2
                // rows are reported inserted.
                thisFragment.inviteContactsListAdapter.notifyItemRangeRemoved(0, shownCount)
                thisFragment.inviteContactsListAdapter.notifyItemRangeInserted(0, filteredContacts.size)
            }
            // Cases 17 and 18 pass the second object to one of the dialog's two consumers: meeting
            // data goes to the success handler, and a command error goes to the error handler.
            17 -> (first as ReadyToGoDialog).successHandler.value.accept(second as ChimeMeetingData)
            18 -> (first as ReadyToGoDialog).errorHandler.value.accept(second as CommandError)
            19 -> (first as InviteSpeakerFragment).let { thisFragment ->
                thisFragment.searchViewModel().setSearchTerm((second as SearchBarModel).searchTerm)
            }
            // Here the object roles are reversed: the fragment is the second object and the gutter
            // model is the first.
            20 -> (second as InviteSpeakerFragment).let { thisFragment ->
                (first as ButtonGutterModel).markIdle()
                FragmentNavigator.handleBackPressed()
                // The number of selected members chooses the plural form, so one member gives the
                // singular message.
                ToastUtil.showSuccess(
                    MNString.fromPluralStringRes(
                        R.plurals.invite_sent,
                        thisFragment.selectionViewModel().memberList.size
                    )
                )
            }
            21 -> (first as LiveBroadcastFragment).let { thisFragment ->
                val url = second as String
                // The broadcast's exit action runs before the URL is handled.
                thisFragment.exitAction().run()
                UrlUtil.handleUrl(url)
            }
            22 -> (first as LiveBroadcastFragment).let { thisFragment ->
                val onPermissionsGranted = second as MNAction
                // The overlay is cleared before the granted-permissions action runs, so that
                // action starts with an empty overlay container.
                thisFragment.overlayContainer.clearChildren()
                onPermissionsGranted.run()
            }
            23 -> (second as ChimeMeetingData).let {
                (first as LiveBroadcastFragment).let { thisFragment ->
                    thisFragment.onSetupTitle()
                    // The property callback is registered before the camera starts and the meeting
                    // is joined, so changes caused by those steps reach the fragment.
                    thisFragment.broadcastViewModel().addOnPropertyChangedCallback(thisFragment.propertyChangedCallback)
                    thisFragment.broadcastViewModel().initializeCamera()

                    // Controls are updated before joinMeeting receives the meeting data.
                    thisFragment.updateControls(true)
                    thisFragment.joinMeeting(it, true)
                }
            }
            24 -> (second as LiveBroadcastFragment).let { thisFragment ->
                val model = first as LiveBroadcastLoadingModel
                // The loading model and fragment are wrapped in a runnable and run on the UI
                // thread, so this case can be triggered from another thread.
                AppUtil.runOnUiThread(LoadingModelRunnable(model, thisFragment))
            }
            25 -> {
                (first as LiveSpaceParticipantsFragment).let { thisFragment ->
                    (second as SearchBarModel).let { thisSearchModel ->
                        thisFragment.liveSpaceModel().liveSpace.participantPresence.searchTerm = thisSearchModel.searchTerm
                    }
                }
            }
            // The reference's element is read when the action runs, not when it is built, so the
            // consumer gets whatever value it holds at that moment, null included.
            26 -> (first as MNConsumer<Any?>).accept((second as Ref.ObjectRef<*>).element)
            // Sign-out is given a SignOutHandler built from the button model with index 2.
            27 -> App.signOut(first as SubscriptionHandler, SignOutHandler(second as ButtonModel, 2))
            28 -> (first as ExternalNetworkCategoryFragment).let { thisFragment ->
                val tappedModel = (second as PlaceholderComponent?)

                // The tapped placeholder, which may be null, is swapped out for the fragment's
                // recycler component.
                thisFragment.replaceBodyComponent(tappedModel, thisFragment.recyclerComponent)

                val model = thisFragment.recyclerComponent.model
                // The adapter gets the fragment's categories, the describe_yourself text resolved
                // against the view context, and a CategoryCallback built with index 0.
                val adapter = ExternalNetworkCategoryAdapter(
                    (thisFragment.viewModel as ExternalNetworkCategoryFragmentModel).categories,
                    MNString.fromStringRes(R.string.describe_yourself).get(thisFragment.viewContext),
                    CategoryCallback(thisFragment, 0),
                    thisFragment.recyclerComponent.recycler
                )
                model.adapter = adapter

                thisFragment.recyclerComponent.apply {
                    // Swipe-to-refresh is turned off and a vertical layout manager is set before
                    // renderAndPopulate, so the render uses this configuration.
                    model.swipeToRefreshEnabled = false
                    model.layoutManager = SmoothScrollLinearLayoutManager(
                        viewContext,
                        RecyclerView.VERTICAL,
                        1,
                    )

                    renderAndPopulate()
                }
            }
            else -> (first as ExternalOnboardingFooterModel).let { footerModel ->
                val nameModel = second as ExternalNetworkNameFragmentModel
                // The footer's next button leaves its loading state before the name model moves
                // forward.
                footerModel.markNextButtonIdle()
                nameModel.goForward()
            }
        }
    }
}
