/*
 * Hosts the screen for composing or editing a quick post, question or poll, keeping the working
 * draft in DraftRepository under a key stored in the fragment arguments. The factory methods store
 * the draft and put its key in the arguments. Every later read goes through currentDraft, which
 * looks the draft up again by that key, so setDraft swaps the draft for all components at once.
 * onSetupComponents wires the attribution, tag, composer and toolbar components and their
 * callbacks. The title's right button runs confirmNotifyOrSubmit, which may ask about notifying
 * the space before savePost hands the draft to Feed.createOrSavePost.
 */
package com.syrino.android.features.feed.screens

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.OnFragmentBackListener
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.iff
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarComponent
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarComponentModel
import com.syrino.android.features.content.posts.dialogs.NotifyAllDialog
import com.syrino.android.features.content.shared.AttributionComponent
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.content.shared.data.DraftPost
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.content.shared.data.DraftRepository
import com.syrino.android.features.feed.components.TagComponent
import com.syrino.android.features.feed.components.TagModel
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.models.QuickPostCard
import com.syrino.android.features.hashtags.models.constants.HashtagEntityType
import com.syrino.android.features.hashtags.models.constants.HashtagField
import com.syrino.android.features.textenhancement.services.TextEnhancementServiceImpl
import com.syrino.android.features.textenhancement.usecases.EnhanceTextImpl
import com.syrino.android.models.global.CoachmarksModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.dialogs.LoadingDialog
import app.actions.ScreenActionRunnable
import com.syrino.android.ui.fragments.component.FullComponentFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.Stack

/**
 * Back presses come through onBack. The overridden canSwipeToDismiss and isDirty values are
 * computed from live state each time they are read, and assignments to them are ignored.
 */
class PostFragment : FullComponentFragment(), OnFragmentBackListener, DisableSpaceContext {
    companion object {
        private const val KEY_NAVIGATE_AFTER_CREATION = "navigate_after_creation"
        private const val KEY_DRAFT_REPOSITORY_KEY = "draft_repository_key"
        private const val KEY_POST_CARD_ID = "current_post_card"

        private const val SCREEN_NAME = "quick_post"

        @JvmOverloads
        @JvmStatic
        fun create(
                draftPost: DraftQuickPost = DraftQuickPost.create(),
                navigateToSpaceAfterCreation: Boolean = false,
        ): PostFragment {
            val fragment = PostFragment()
            val args = fragment.arguments ?: Bundle()
            // Entries are collected in a map and then copied into the Bundle as Serializable
            // values. The draft itself stays in DraftRepository, and only its generated key
            // travels in the arguments.
            LinkedHashMap<String, Any?>().apply {
                val key = DraftRepository.generateKey()
                val draft = DraftQuickPost.recoverFromSharedPrefs(draftPost.isQuestion)
                DraftRepository.set(key, draft ?: draftPost)
                put(KEY_DRAFT_REPOSITORY_KEY, key)
                put(KEY_NAVIGATE_AFTER_CREATION, navigateToSpaceAfterCreation)
            }.forEach { (key, value) -> args.putSerializable(key, value as Serializable?) }
            fragment.arguments = args
            return fragment
        }


        /**
         * Works like the quick-post factory but for a poll draft, which is stored as given with no
         * shared-preferences recovery.
         */
        @JvmStatic
        fun create(
                draftPoll: DraftPoll,
                navigateToSpaceAfterCreation: Boolean = false,
        ): PostFragment {
            val fragment = PostFragment()
            val args = fragment.arguments ?: Bundle()
            LinkedHashMap<String, Any?>().apply {
                val key = DraftRepository.generateKey()
                DraftRepository.set(key, draftPoll)
                put(KEY_DRAFT_REPOSITORY_KEY, key)
                put(KEY_NAVIGATE_AFTER_CREATION, navigateToSpaceAfterCreation)
            }.forEach { (key, value) -> args.putSerializable(key, value as Serializable?) }
            fragment.arguments = args
            return fragment
        }

        /**
         * Opens an existing card for editing. A PollCard becomes a DraftPoll, and any other card
         * must be a QuickPostCard or the cast throws. The card itself is also stored in the
         * arguments.
         */
        @JvmStatic
        fun fromPostCard(postCard: PostCard): PostFragment {
            val fragment = PostFragment()
            val args = fragment.arguments ?: Bundle()
            LinkedHashMap<String, Any?>().apply {
                put(KEY_POST_CARD_ID, postCard)
                val post = if (postCard is PollCard) {
                    DraftPoll.edit(postCard)
                }
                else {
                    DraftQuickPost.edit(postCard as QuickPostCard)
                }

                // The repository key here is the card id as text instead of a generated key, so
                // opening the same card again writes to the same repository entry.
                with(postCard.id.toString()) {
                    DraftRepository.set(this, post)
                    put(KEY_DRAFT_REPOSITORY_KEY, this)
                }
            }.forEach { (key, value) -> args.putSerializable(key, value as Serializable?) }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Integer codes for the create-menu entries, numbered 0 to 7. With SOURCE retention the
     * annotation exists only at source level.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CreateMenuChoice {
        companion object {
            const val QUICK_POST = 0
            const val QUESTION = 1
            const val EVENT = 2
            const val ARTICLE = 3
            const val POLL = 4
            const val MULTIPLE_CHOICE = 5
            const val HOT_COLD = 6
            const val PERCENTAGE = 7
        }
    }

    /**
     * Availability follows isVisible, so a fragment that is attached but not visible counts as
     * unavailable.
     */
    override fun isViewAvailable(): Boolean {
        return isVisible
    }

    internal val attributionComponent = AttributionComponent(AttributionModel())
    internal val composerComponent = ComposerComponent(ComposerComponentModel())
    private val composerToolbarComponent = ComposerToolbarComponent(ComposerToolbarComponentModel())
    val composerToolbar get() = composerToolbarComponent
    private val titleComponent = TitleComponent(TitleModel())
    internal val tagComponent = TagComponent(TagModel())

    private val textEnhancer = EnhanceTextImpl(service = TextEnhancementServiceImpl())

    private val textHistory = Stack<String>()

    /**
     * Read once when the fragment is constructed, so a flag change afterwards does not affect a
     * composer that is already open.
     */
    private val isNativeVideoEnabled = Network.current().isFeatureFlagEnabled(FeatureFlag.POST_NATIVE_VIDEO)

    /**
     * Lazy because the factories set the arguments after construction. It must not be read before
     * the arguments exist.
     */
    private val draftKey by lazy { requireArgument<String>(KEY_DRAFT_REPOSITORY_KEY) }

    /**
     * Captured from the draft on first access and kept afterwards, even if setDraft later replaces
     * the draft.
     */
    val postCard by lazy { currentDraft.postCard }

    /**
     * Exposed as a Lazy so the delegate below and outside code share one cached value. Missing
     * arguments give false.
     */
    val deferredKey = lazy {
        arguments?.getBoolean(KEY_NAVIGATE_AFTER_CREATION) ?: false
    }
    private val navigateToSpaceAfterCreation by deferredKey

    private var resultRequestId: String = String.empty()

    private var isSubmitting = false
    private var isMakeItBetterBusy = false

    /**
     * Swipe dismissal is blocked while the composer's toolbar-menu provider reports true. When no
     * provider is set, swiping is allowed.
     */
    override var canSwipeToDismiss: Boolean
        get() = composerComponent.model.isShowingToolbarMenu?.run() != true
        set(_) { /* Do nothing, handled differently here */ }

    /**
     * Once a successful save sets isSubmitting, the screen stops counting as dirty even though the
     * draft itself still is.
     */
    override var isDirty: Boolean
        get() = currentDraft.isDirty && !isSubmitting
        set(_) { /* Do nothing, handled differently here */ }

    override fun isPopupNavigation(): Boolean = true

    override fun canBodyScroll(): Boolean = true

    /**
     * Looked up again on every read and never cached. If the key is missing or holds something
     * other than a DraftPost, each read returns a new empty DraftQuickPost, so changes made to
     * that fallback are not kept.
     */
    internal val currentDraft: DraftPost<*>
        get() = DraftRepository.get(draftKey) as? DraftPost<*> ?: DraftQuickPost.create()

    // Shows the make-it-better button as busy and hides its menu while busy
    private fun toggleMakeItBetterBusy(isBusy: Boolean) {
        isMakeItBetterBusy = isBusy
        composerToolbarComponent.toggleMakeItBetterButtonBusy(isBusy)
        composerToolbarComponent.toggleMakeItBetterMenu(!isBusy)
    }

    /**
     * Only a quick post with a background image switches to the dark style. Polls and quick posts
     * without one use the light style for both attribution and tags.
     */
    fun applyContrastStyle() {
        val contrastStyle = if ((currentDraft as? DraftQuickPost)?.hasBackgroundImage == true) {
            ContrastStyle.DARK
        }
        else {
            ContrastStyle.LIGHT
        }

        attributionComponent.model.apply {
            style = if (contrastStyle == ContrastStyle.DARK) {
                AttributionModel.Style.FEED_DARK
            }
            else {
                AttributionModel.Style.FEED_LIGHT
            }
            markDirty()
        }

        tagComponent.model.apply {
            setContrastStyle(contrastStyle)
            markDirty()
        }
    }

    /**
     * Sets the header's right button to Save when editing and Post otherwise, then picks a title
     * string. Arrow titles are tappable and open the post-type picker. Editing drafts get a plain
     * title with no tap action.
     */
    fun updateTitle() {
        val draft = currentDraft
        (titleComponent.model as TitleModel)
            .configureFor(this)
            .setColorStyle(TitleColorStyle.DEFAULT_LIGHT)
            .setPrimaryRightButton(if (currentDraft.isEditing) R.string.save else R.string.post, { confirmNotifyOrSubmit() })
            .markDirty()

        val isNewPost = !draft.isEditing
        val tag = draft.owningSpaceTagWithFallback
        val user = User.current()
        // The first branch runs when User.canCreate accepts the listed kinds for the owning space
        // tag and the post is new. Inside it, a question is checked again to choose between
        // question_down_arrow and plain question. A new post that fails the check still gets an
        // arrow title, and its picker is opened with the owning space tag.
        if (user.canCreate(tag, "tip", "poll", "event", "article") && isNewPost) {
            val title: Int

            if (draft is DraftQuickPost && draft.isQuestion) {
                title = if (user.canCreate(tag, "tip", "event", "article")) {
                    R.string.question_down_arrow
                }
                else {
                    R.string.question
                }
            }
            else if (draft is DraftPoll) {
                // Any poll type other than continuous or percentage, including list, gets the
                // multiple-choice title here.
                title = when (draft.pollType) {
                    "continuous" -> R.string.hot_cold_poll_arrow
                    "percentage" -> R.string.percentage_poll_arrow
                    else -> R.string.multiple_choice_poll_arrow
                }
            }
            else if (user.canCreate(tag, "poll", "event", "article")) {
                title = R.string.quick_post_down_arrow
            }
            else {
                title = R.string.quick_post
            }
            (titleComponent.model as TitleModel).setTitle(title) { openPostTypePicker() }
        }
        else if (isNewPost) {
            (titleComponent.model as TitleModel)
                .setTitle(if (draft is DraftQuickPost && draft.isQuestion) {
                    R.string.ask_question_down_arrow
                }
                else {
                    R.string.quick_post_down_arrow
                }) { openPostTypePicker(tag) }
        }
        else {
            (titleComponent.model as TitleModel)
                .setTitle(if (draft is DraftQuickPost && draft.isQuestion) {
                    R.string.ask_question
                }
                else if (draft is DraftPoll && draft.pollType == "continuous") {
                    R.string.hot_cold_poll
                }
                else if (draft is DraftPoll && draft.pollType == "percentage") {
                    R.string.percentage_poll
                }
                else if (draft is DraftPoll && draft.pollType == "list") {
                    R.string.multiple_choice_poll
                }
                else {
                    R.string.quick_post
                })
        }
        titleComponent.attachToFragment(this)
    }

    /**
     * A draft without an owning space tag receives one from Tag.create() before the tag list is
     * pushed to the model and re-rendered.
     */
    fun refreshTags() {
        if (!currentDraft.hasOwningSpaceTag) {
            currentDraft.addTag(Tag.create())
        }

        tagComponent.model.apply {
            setTags(currentDraft.tagsList)
            markDirty()
        }
    }

    /**
     * Only a dirty quick post that is not being submitted asks whether to save or revert, and back
     * continues after the user chooses. Dirty polls and drafts being submitted continue straight
     * away.
     */
    override fun onBack(onContinueBack: MNAction?) {
        if (currentDraft.isDirty) {
            if (currentDraft !is DraftPoll && !isSubmitting) {
                val draftQuickPost = currentDraft as? DraftQuickPost
                if (draftQuickPost != null) {
                    DialogUtil.showSaveOrRevertPostDraftDialog(draftQuickPost) { _ ->
                        onContinueBack?.run()
                    }
                }
                else {
                    onContinueBack?.run()
                }
            }
            else {
                onContinueBack?.run()
            }
        }
        else {
            // A new quick post that is left unchanged drops its stored draft
            if (!currentDraft.isEditing) {
                (currentDraft as? DraftQuickPost)?.run { DraftQuickPost.deleteDraftQuickPost(isQuestion) }
            }

            onContinueBack?.run()
        }
    }

    /**
     * Cancels any request the draft has in flight before the fragment goes away.
     */
    override fun onDestroy() {
        currentDraft.cancelRequest()
        super.onDestroy()
    }

    /**
     * A true result for the id held in resultRequestId starts the submit flow again through
     * confirmNotifyOrSubmit, so the notify dialog can appear again. Other ids are ignored.
     */
    override fun onFragmentResult(requestId: String, result: Serializable?) {
        when (requestId) {
            resultRequestId -> {
                if (result as Boolean) {
                    confirmNotifyOrSubmit()
                }
            }
        }
    }

    /**
     * On each resume the composer takes focus, unless the toolbar supports the hashtag prompt and
     * its coachmark is still due to be shown.
     */
    override fun onResume() {
        super.onResume()

        with(composerToolbarComponent.model) {
            if (!supportHashtagPrompt || !CoachmarksModel.shouldShowCoachmark("pref_hashtags_prompt_button_tip")) {
                composerComponent.focus()
            }
        }
    }

    /**
     * Tags and title are prepared first, because the title reads the owning space tag and the tag
     * model reads the tag list that refreshTags completes. The body and footer components are then
     * configured and added along with their callbacks.
     */
    override fun onSetupComponents() {
        setBackgroundColorRes(ifDarkLight(R.color.white, R.color.semantic_placeholder))

        refreshTags()

        updateTitle()

        attributionComponent.model.apply {
            imageUrl = User.current().avatarUrl
            titleText = User.current().fullName
            style = AttributionModel.Style.FEED_LIGHT
        }

        tagComponent.model.apply {
            isComposerMode = true
            setThemeContext(postCard.contextTheme)
            setContrastStyle(postCard.contrastStyle)
            tags = currentDraft.tagsList
            onTagClickListener = { tag, _ ->
                tag.openFeed()
            }
        }

        tagComponent.withMarginsRes(R.dimen.pixel_20dp,
                null,
                R.dimen.pixel_10dp,
                null)

        composerComponent.model.apply {
            draftRepositoryKey = draftKey
            draftPost.postType = iff((draftPost as? DraftQuickPost)?.isQuestion != false, "poll", "tip")
            onSetBgImage = { activateEditMode(EditQuickPostFragment.Mode.BACKGROUND) }
            onRemoveBgImage = {
                (currentDraft as? DraftQuickPost)?.clearBackgroundIfNeeded()
                applyContrastStyle()
            }
            onVideoClicked = { playVideo() }
            // Any manual edit marks a quick post as edited and clears the voice-input flag, so the
            // draft no longer counts as dictated.
            onTextEdited = {
                (currentDraft as? DraftQuickPost)?.hasEdited = true
                if (currentDraft.isFromVoiceInput) {
                    currentDraft.isFromVoiceInput = false
                }
            }
            onToggleMentions = { postComment ->
                composerToolbarComponent.model.enableMentions(postComment)
            }
            onToggleHashtags = { postComment ->
                composerToolbarComponent.model.enableHashtags(postComment)
            }
            // The composer gets the toolbar menu state through this provider, and
            // canSwipeToDismiss reads the same state.
            setShowingToolbarMenu { composerToolbarComponent.model.showingMenu }

            // The selection action is registered only when the toolbar supports make-it-better. It
            // then acts only on quick posts, and only while no other enhancement is busy.
            if (composerToolbarComponent.model.supportMakeItBetter) {
                onTextSelectionAction = { _, text ->
                    if (currentDraft is DraftQuickPost && !isMakeItBetterBusy) {
                        toggleMakeItBetterBusy(true)
                        // Busy is cleared after the dialog call returns inside the coroutine. The
                        // coroutine belongs to the fragment lifecycle, so if the fragment is
                        // destroyed first, that reset does not run.
                        lifecycleScope.launch { showMakeItBetterDialog(text, postCard.draftId, SCREEN_NAME); toggleMakeItBetterBusy(false) }
                    }
                }
            }

            analyticsContext.screenName = SCREEN_NAME
        }

        addBodyComponent(attributionComponent, tagComponent, composerComponent)

        composerToolbarComponent.model.apply {
            onRemoveAttachment = { deleteAttachment(it) }
            draftRepositoryKey = draftKey
            analyticsContext.screenName = SCREEN_NAME
            hashtagField = HashtagField.DESCRIPTION
            hashtagEntityType = HashtagEntityType.POST
            // Picked images and files arrive as whole new drafts and replace the stored one
            // through setDraft.
            onImagePicked = { setDraft(it) }
            onFilePicked = { setDraft(it) }
            videoPostEnabled = isNativeVideoEnabled
            onMentionSuggestionSelected = { composerComponent.replaceMention(it) }
            onHashtagSuggestionSelected = { composerComponent.replaceHashtag(it) }
            onSuggestionsToggled = { display ->
                composerComponent.hideToolbar(display)
            }
            onHashtagButtonClicked = { composerComponent.insertHashtagPound() }
            onVideoButtonClicked = { pickVideo() }
            // Uses the same busy guard as the selection action, so a second request is ignored
            // until the first page call finishes.
            onOptionMenuOptionClicked = { optionMenuComponent ->
                if (supportMakeItBetter && !isMakeItBetterBusy) {
                    toggleMakeItBetterBusy(true)
                    lifecycleScope.launch {
                        showMakeItBetterPage(
                                optionMenuComponent.currentText,
                                postCard.draftId,
                                SCREEN_NAME
                        )
                        toggleMakeItBetterBusy(false)
                    }
                }
            }
            onOptionMenuUndoClicked = { composerComponent.revertToPreEnhancementText() }
        }

        addFooterComponent(composerToolbarComponent)

        // Video processing events only re-render the composer. The draft is not changed here.
        addBroadcastObserver("event:data:video_thumbnail_updated") { _, _ ->
            composerComponent.model.markDirty()
        }

        addBroadcastObserver("event:data:video_transcoding_finished") { _, _ ->
            composerComponent.model.markDirty()
        }

        // Any dirty change on the screen re-renders the toolbar so it reflects the current draft.
        setDirtyListener {
            composerToolbarComponent.model.markDirty()
        }

        LegacyAnalytics.sendGAScreen("Compose")

        lifecycleScope.launch { applyContrastStyle() }
    }

    /**
     * The notify-all question appears only for new posts whose owning space tag is non-empty and
     * is held by a host or moderator. The answer is stored on the draft before saving, and every
     * other case saves at once.
     */
    fun confirmNotifyOrSubmit() {
        val spaceTag = currentDraft.owningSpaceTag
        if (spaceTag.isNotEmpty() &&
                spaceTag.isHostOrModerator &&
                !currentDraft.isEditing) {
            NotifyAllDialog.createForSpace(spaceTag) {
                currentDraft.notifyAll = it
                savePost()
            }
                    .show()
        }
        else {
            savePost()
        }
    }

    /**
     * isEditing and the space tag are read before the request starts, so the success step uses the
     * values the post was submitted with. The loading dialog shown here is closed only by the
     * second callback passed to createOrSavePost.
     */
    fun savePost() {
        LoadingDialog.showDark()
        val isEditing = currentDraft.isEditing
        val spaceTag = currentDraft.owningSpaceTag
        Feed.createOrSavePost(this, currentDraft,
                {
                    // Set before leaving, so isDirty reads false and the back check shows no
                    // dialog. Only new posts may jump to the space; saved edits just close the screen.
                    isSubmitting = true
                    ScreenActionRunnable(2, spaceTag, this, isEditing).run()
                },
                { LoadingDialog.close() })
    }

    /**
     * Replacing the entry under the same key makes every component that reads through draftKey see
     * the new draft, after which tags, composer, toolbar and contrast are refreshed. postCard is
     * not updated, because it was cached on first read.
     */
    fun setDraft(newDraft: DraftPost<*>) {
        DraftRepository.set(draftKey, newDraft)
        refreshTags()
        composerComponent.model.markDirty()
        composerToolbarComponent.model.markDirty()
        lifecycleScope.launch { applyContrastStyle() }
    }
}
