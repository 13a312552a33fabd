package com.syrino.android.features.feed.screens

import app.actions2.SwitchingAction
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.kaltura.upload.VideoPickerLauncher
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The composer's edit screens; only the background image one is opened, through the image picker. */
class EditQuickPostFragment {
    enum class Mode { BACKGROUND }
}

/** Picks the quick post's background image from the device. */
internal fun PostFragment.activateEditMode(mode: EditQuickPostFragment.Mode) {
    if (mode != EditQuickPostFragment.Mode.BACKGROUND) return
    AppUtil.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")) { result ->
        val draft = currentDraft as? DraftQuickPost ?: return@startActivityForResult
        draft.backgroundImage = result.data?.data?.toString() ?: return@startActivityForResult
        applyContrastStyle()
        composerComponent.model.markDirty()
    }
}

/** Picks a video from the device for the quick post; it is uploaded to Kaltura, and errors are shown. */
internal fun PostFragment.pickVideo() {
    if (currentDraft !is DraftQuickPost) return
    AppUtil.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*")) { result ->
        val uri = result.data?.data ?: return@startActivityForResult
        // Once uploaded, the video-processing toast shows and the composer is redrawn (SwitchingAction 12).
        composerComponent.model.uploadVideo(this, LocalFileInfo.fromVideo(uri), MNConsumer { DialogUtil.showError(it) }, SwitchingAction(composerComponent.model, this, 12))
    }
}

/** Plays the quick post's uploaded video; back from the player, the composer is drawn again. */
internal fun PostFragment.playVideo() {
    val file = (currentDraft as? DraftQuickPost)?.videoFile ?: return
    VideoPickerLauncher(file.toVideoSource(), MNConsumer { composerComponent.model.markDirty() }).run()
}

/** Drops the picked background image, the composer's only attachment. */
internal fun PostFragment.deleteAttachment(attachment: Any) {
    (currentDraft as? DraftQuickPost)?.takeIf { it.backgroundImage == attachment }?.clearBackgroundIfNeeded()
    applyContrastStyle()
}

/** Leaves the composer for the feed of the space the post was made in. */
internal fun PostFragment.navigateAfterCreation(spaceTag: Tag) {
    pop()
    MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(spaceTag.id, "post_creation")) }
}

/** After a new post: leaves the composer for the post's space. */
class SpaceTagCoroutine(val fragment: PostFragment, val tag: Tag) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.navigateAfterCreation(tag)
}

/** Lets the member switch the draft to another kind of post (in [tag]'s space, if given). */
internal fun PostFragment.openPostTypePicker(tag: Tag = currentDraft.owningSpaceTagWithFallback) {
    val kinds = listOf(R.string.quick_post, R.string.question, R.string.poll)
        .filter { it != R.string.poll || User.current().canCreate(tag, "poll") }
    val context = context ?: return
    AlertDialog.Builder(context).setItems(kinds.map { getString(it) }.toTypedArray()) { _, which ->
        val draft = if (kinds[which] == R.string.poll) DraftPoll() else DraftQuickPost.create().apply { isQuestion = kinds[which] == R.string.question }
        draft.addTag(tag)
        draft.postType = if (kinds[which] == R.string.quick_post) "tip" else "poll"
        setDraft(draft)
        updateTitle()
    }.show()
}

/** "Make it better" needs the text enhancement service, which this build has not. */
internal fun PostFragment.showMakeItBetterDialog(text: String, draftId: String?, screenName: String) =
    ToastUtil.showNeutral(R.string.make_it_better_unavailable)

internal fun PostFragment.showMakeItBetterPage(text: String, draftId: String?, screenName: String) =
    ToastUtil.showNeutral(R.string.make_it_better_unavailable)
