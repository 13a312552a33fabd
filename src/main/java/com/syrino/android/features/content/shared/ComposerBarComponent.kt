/*
 * Builds a row holding a video-options view and a send button; the button's enabled state follows
 * an uploading flag.
 */
package com.syrino.android.features.content.shared

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.syrino.android.R
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.components.todo_base.BaseComponent

/** The bar under a post where a member starts a comment: its attachment, video options and send button (off while uploading). */
class ComposerBarComponent(context: Context, model: ComposerBarModel) : BaseComponent<ComposerBarComponent, ComposerBarModel>(model) {
    class AttachmentComponent(val model: MediaAttachmentModel)

    val attachmentComponent = AttachmentComponent(MediaAttachmentModel(""))
    private val videoOptions = View(context)
    private val send = Button(context).apply { setText(R.string.send) }
    private var uploading = false
    override val layoutResource: Int get() = 0

    /**
     * The root row holds only the video options and the send button, in that order.
     */
    init { attachRootView(LinearLayout(context).apply { addView(videoOptions); addView(send) }) }

    /**
     * Reads strings through the component's view context.
     */
    fun resolveString(@StringRes id: Int): String = viewContext.getString(id)

    /**
     * Only records the flag; the send button changes on the next refreshState or populate.
     */
    fun setUploading(on: Boolean) { uploading = on }

    fun setVideoOptionsVisible(visible: Boolean) { videoOptions.isVisible = visible }

    /**
     * Send is disabled while uploading is true and enabled otherwise.
     */
    fun refreshState() { send.isEnabled = !uploading }

    override fun onPopulateView() = refreshState()

    companion object
}
