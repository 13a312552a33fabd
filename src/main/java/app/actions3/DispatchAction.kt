/*
 * Packs a receiver, an argument and an integer selector into one serializable MNAction, so that
 * many small follow-up steps can share a single class. When runThrows is called, it casts the two
 * stored values to the types that the selected branch expects and then runs that step. The steps
 * include debouncing a callback, passing results on to consumers, syncing feeds, refreshing chat
 * screens, finishing composer uploads, and updating prompt cards and table-of-contents screens.
 * Whoever builds an instance must pair each index with a receiver and an argument of the matching
 * types, or the cast fails with ClassCastException when the action runs.
 */
package app.actions3

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.features.BaseFeedImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.bottom.containers.PlaceholderLifecycleListener
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.Post
import com.syrino.android.extensions.getEstimatedVideoProgressInPercent
import com.syrino.android.extensions.withSpaceId
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.carousel.populators.DiscoveryCardEventPopulator
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.ConversationMemberFragment
import com.syrino.android.features.chat.fragments.ConversationTitleCoroutine
import com.syrino.android.features.chat.fragments.ErrorCallbackAdapter
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.RefreshConversationListAction
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.content.shared.PromoCardComponent
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.features.course.screens.TableOfContentsFragment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.feed.cards.prompt.profile.location.LargeLocationPromptCard
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.features.media.progress.ProgressBarModel
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.AvatarBarModel
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.screens.PlaceholderFragment

import errorhandlers.ErrorCallback
import eventexport.ExportDataCallback
import feedupdates.FeedUpdateCoroutine
import promptcallbacks.FetchNextCallback
import tableofcontents.SeenUpdateCallback

import kotlinx.coroutines.launch

import timber.log.Timber

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

/** Runs one of several callbacks, chosen by [index], on [receiver] and [argument]. */
public class DispatchAction(public val receiver: Any?, public val argument: Any?, public val index: Int) : MNAction, Serializable {
  /**
   * Picks one branch by index and runs it on the stored receiver and argument. The casts cannot be
   * checked for generic types, so that warning is suppressed, and any exception from a cast or a
   * callback goes up to the caller.
   */
  @Suppress("UNCHECKED_CAST")
  @Throws(Throwable::class)
  public override fun runThrows(): Unit {
    // The index fixes the types each value must have. For example, 5 needs a BaseFeedImpl receiver
    // and a List<Long> argument, while 12 needs an AtomicInteger and an MNAction.
    when (this.index) {
      0 -> {
        val debouncer = this.receiver as MNDebouncer
        val callback = this.argument as (DebouncerCallback) -> Unit
        // If the debouncer is already busy, the callback is dropped without any notice. The flag
        // is set before the callback runs, so a repeat trigger during the callback is ignored.
        // Unlike branch 1, this branch never resets the flag itself.
        if (!debouncer.isBusy) {
          debouncer.isBusy = true
          callback(DebouncerCallback(debouncer, 3))
        }
      }
      1 -> {
        val debouncer = this.receiver as MNDebouncer
        val callback = this.argument as () -> Unit
        // This is the synchronous form of branch 0: the flag is raised, the callback runs, and the
        // flag is cleared straight after.
        if (!debouncer.isBusy) {
          debouncer.isBusy = true
          callback()
          // This line is reached only if the callback returns normally. If the callback throws,
          // isBusy stays true.
          debouncer.reset()
        }
      }
      2 -> {
        val onSuccess = this.receiver as MNAction
        val space = this.argument as SolmeBex
        // The order matters here: the success action runs first, then the global loading dialogs
        // close, and only then is the expired-subscription popup shown for the space.
        Timber.d("Space and User Refresh Complete. Showing Expired Subscription...")
        MNCallback.safeInvoke(onSuccess)
        AppUtil.closeGlobalLoadingDialogs()
        FragmentNavigator.showFragment(ExpiredSubscriptionPopup.create(space))
      }
      3 -> {
        val onSuccess = this.receiver as MNConsumer<LiveSpace>
        onSuccess.accept(this.argument as LiveSpace)
      }
      4 -> {
        val onSuccess = this.receiver as MNConsumer<OwnableSpace>
        onSuccess.accept(this.argument as OwnableSpace)
      }
      5 -> {
        val feed = this.receiver as BaseFeedImpl
        val lastSeenIds = this.argument as List<Long>
        // The remote last-seen ids are updated before the broadcast, so listeners of the
        // feed_update event get the feed's parent space id once that update has been made.
        feed.updateRemoteLastSeen(lastSeenIds)
        val parentId = feed.parentId
        BroadcastUtil.sendLocalBroadcast("event:data:feed_update", Bundle().withSpaceId(parentId))
      }
      6 -> {
        val network = this.receiver as Network
        val fragment = this.argument as MainFragment
        // Progress is fetched only while the welcome checklist is empty, so running this again
        // after the checklist is filled does not fetch it a second time.
        if (network.welcomeChecklist.isEmpty()) {
          network.welcomeChecklist.fetchProgress(fragment)
        }
      }
      7 -> {
        val onComplete = this.argument as MNConsumer<Any?>
        onComplete.accept(MainContainerFragment.createDefaultFragment())
      }
      // The listener is registered with recursive set to false, so it only sees fragments added
      // straight to the container's child fragment manager, not their nested children.
      8 -> {
        val fragment = this.receiver as MainContainerFragment
        val placeholder = this.argument as PlaceholderFragment
        val listener = PlaceholderLifecycleListener(fragment, placeholder)
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(listener, false)
      }
      9 -> {
        val onResult = this.receiver as MNConsumer<DeepLinkResult>
        val error = this.argument as CommandError
        // The command error is wrapped as an endpoint-error DeepLinkResult, so the consumer gets a
        // result object and not a thrown error.
        MNCallback.safeInvoke(onResult, DeepLinkResult.endpointError(error))
      }
      10 -> {
        val event = this.receiver as UserActivityEvent
        val data = this.argument as FeedUpdateData
        // This launches on the event's own scope and returns at once, so the feed update finishes
        // after runThrows has returned.
        event.scope.launch(block = FeedUpdateCoroutine(event, data, null))
      }
      11 -> {
        val subscriptionHandler = this.receiver as SubscriptionHandler
        val event = this.argument as Event
        // The dark loading dialog is shown before the export request starts. Both result paths of
        // that request use the callback objects built here from the event.
        LoadingDialog.showDark()
        NetworkPresenter.getEventExportData(subscriptionHandler, event.id, ExportDataCallback(event, 0), ErrorCallback(27))
      }
      12 -> {
        val pendingFetch = this.receiver as AtomicInteger
        val onSuccess = this.argument as MNAction
        // The counter counts down the fetches still pending. If the caller set it to 3, the third
        // call brings it to 0 and runs onSuccess. Because the test is <= 0, any later call that
        // takes it to -1 or below runs onSuccess again.
        if (pendingFetch.decrementAndGet() <= 0) {
          Timber.d("All pending data fetched.")
          MNCallback.safeInvoke(onSuccess)
        }
      }
      13 -> {
        val fragment = this.receiver as AboutMeSuggestionFragment
        val button = this.argument as ButtonModel
        // Clearing the submitting flag together with setting the button back to idle lets the user
        // submit again.
        fragment.isSubmitting = false
        button.markIdle()
      }
      14 -> (this.receiver as DiscoveryCardEventPopulator).populate(this.argument as Post)
      15 -> {
        val fragment = this.receiver as BaseConversationDetailFragment
        val component = this.argument as TitleComponent
        // The mute state only changes which log line is written. The title coroutine and
        // updateTitle run the same way in both cases.
        if (fragment.conversation.isMuted) {
          Timber.d("Conversation ${fragment.chatArguments().conversationId} is muted...")
        } else {
          Timber.d("Conversation ${fragment.chatArguments().conversationId} is not muted...")
        }
        // The coroutine is tied to the fragment's lifecycle scope. updateTitle runs straight away
        // without waiting for it.
        fragment.lifecycleScope.launch(block = ConversationTitleCoroutine(fragment, null))
        fragment.updateTitle()
      }
      16 -> {
        val conversation = this.receiver as Conversation
        val fragment = this.argument as ConversationListFragment
        // As in branch 15, the mute check only changes the log text. The list refresh then runs
        // inside the fragment's lifecycle scope.
        if (conversation.isMuted) {
          Timber.d("Conversation ${conversation.id} is muted...")
        } else {
          Timber.d("Conversation ${conversation.id} is not muted...")
        }
        fragment.lifecycleScope.launch { RefreshConversationListAction(fragment, conversation)() }
      }
      17 -> {
        val fragment = this.receiver as ConversationMemberFragment
        val searchBar = this.argument as SearchBarModel
        // The search bar's current term filters the member list, and the avatar bar is hidden
        // while the user is searching.
        fragment.chatStartMembers.setSearchTerm(searchBar.searchTerm)
        (fragment.avatarBarComponent.model as AvatarBarModel).toggleGone(true)
      }
      18 -> {
        val fragment = this.receiver as LegacyBaseConversationDetailFragment
        val firstVisibleChatOffset = this.argument as Ref.IntRef
        // The whole adapter is refreshed, and then the scroll goes back to the first data item.
        // The offset is read from the IntRef at this moment, so it is the value last written by
        // its owner, not the value it had when the action was built.
        fragment.adapter.notifyDataSetChanged()
        fragment.layoutManager.scrollToPositionWithOffset(fragment.adapter.firstDataItemIndex, firstVisibleChatOffset.element)
      }
      19 -> {
        val model = this.receiver as ComposerComponentModel
        val onSuccess = this.argument as MNAction
        // Progress is set to 100 before onSuccess runs, so anything observing uploadProgress sees
        // the upload as complete before the follow-up step starts.
        model.uploadProgress.accept(100)
        onSuccess.run()
      }
      20 -> {
        val component = this.receiver as ComposerBarComponent
        val draft = this.argument as BaseDraft
        // The draft is turned into an attachment on the component's attachment model, and
        // markDirty flags that model so it shows the new attachment.
        val attachment = component.attachmentComponent.model as MediaAttachmentModel
        attachment.setAttachment(draft.toAttachment())
        attachment.markDirty()
      }
      21 -> {
        val model = this.receiver as ComposerBarModel
        val component = this.argument as ComposerBarComponent
        Timber.d("Asset Uploaded!")
        val draft = model.draft
        // If there is a video and an image was uploaded, that image becomes the thumbnail: on the
        // newly uploaded video asset if there is one, otherwise on the existing video. If only a
        // video was uploaded, its captions setting is copied to the draft and a processing toast
        // is shown. If neither case holds, notifyAssetChange is skipped.
        if (draft.hasAnyVideo && draft.hasUploadedImageAsset) {
          if (draft.hasUploadedVideoAsset) {
            draft.attachedVideoAsset.thumbnailUrl = draft.newAsset().assetUrl
            draft.attachedVideoAsset.thumbnailId = draft.newAsset().id
          } else {
            draft.existingVideo.thumbnailUrl = draft.newAsset().assetUrl
            draft.existingVideo.thumbnailId = draft.newAsset().id
          }
          draft.notifyAssetChange()
        } else if (draft.hasUploadedVideoAsset) {
          draft.setCaptionsEnabled(draft.attachedVideoAsset.isCaptionsEnabled)
          ToastUtil.showDefault(component.resolveString(R.string.video_processing_toast_message))
          draft.notifyAssetChange()
        }
        // These steps run whatever the asset type. Uploading is cleared, the video options are
        // hidden when the component's draft has no video, and the state is refreshed last.
        component.setUploading(false)
        if (!component.model.draft.hasAnyVideo) {
          component.setVideoOptionsVisible(false)
        }
        component.refreshState()
      }
      22 -> {
        val model = this.receiver as ComposerBarModel
        val onSuccess = this.argument as MNAction
        // This is the same completion sequence as branch 19, applied to the composer bar model:
        // progress is set to 100 first, then onSuccess runs.
        model.uploadProgress.accept(100)
        onSuccess.run()
      }
      23 -> {
        val component = this.receiver as PromoCardComponent
        val onComplete = this.argument as MNAction
        // The card is reset and onComplete runs before the model is marked dirty. Then
        // bindCompletion attaches the same onComplete to the card.
        component.resetCard()
        onComplete.run()
        val model = component.model
        model.markDirty()
        component.bindCompletion(onComplete)
      }
      24 -> {
        val fragment = this.receiver as TableOfContentsFragment
        val placeholder = this.argument as PlaceholderComponent?
        fragment.isContentLoaded = true
        fragment.addBodyComponent(fragment.createContentComponent())
        if (placeholder != null) {
          fragment.removeBodyComponent(placeholder)
        }
        fragment.refreshContent(true)
      }
      25 -> {
        val onComplete = this.receiver as MNAction
        val fragment = this.argument as TableOfContentsFragment
        onComplete.run()
        // onComplete always runs, but the seen state is sent to the server only when the user is a
        // member of the space.
        if (fragment.space.isMember()) {
          NetworkPresenter.updateSpaceTableOfContentsSeen(fragment, fragment.space.id, SeenUpdateCallback(fragment, 2), ErrorCallbackAdapter(24))
        }
      }
      26 -> {
        val progressBar = this.receiver as ProgressBarModel
        val component = this.argument as CommentComponent
        // The progress value is estimated from the comment's updatedAt and
        // predictedCompletionTime, then converted with toInt before it is set on the bar.
        progressBar.setCurrentProgress(
          getEstimatedVideoProgressInPercent(
            (component.model as CommentModel).comment.updatedAt,
            (component.model as CommentModel).comment.predictedCompletionTime
          ).toInt()
        )
      }
      27 -> {
        val list = this.receiver as RsvpMembersList
        val onComplete = this.argument as MNAction
        // The list switches to the card's current instance index, tells onInstanceChanged about
        // that index, refreshes, and only then calls onComplete.
        list.updateInstance(list.card.instanceIndex)
        MNCallback.safeInvoke(list.onInstanceChanged, list.card.instanceIndex)
        list.refreshList()
        MNCallback.safeInvoke(onComplete)
      }
      28 -> {
        val card = this.receiver as SmallIndividualPromptCard
        val view = this.argument as SmallCompletePromptView
        // The transition state is cleared with false before the completion view fills itself from
        // the card.
        card.clearTransitionState(false)
        view.populateFromPrompt(card)
      }
      else -> {
        // Any index not matched above lands here, including negative values and values above 28.
        // Errors from fetchNext go to an empty consumer, so this branch does not report them.
        val card = this.receiver as LargeLocationPromptCard
        val callback = this.argument as MNAction
        card.completeSuggestedMembersModel.fetchNext(FragmentNavigator.subscriptionHandler, FetchNextCallback(17, callback), RxUtil.getEmptyConsumer())
      }
    }
  }
}
