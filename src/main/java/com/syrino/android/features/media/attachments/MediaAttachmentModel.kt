package com.syrino.android.features.media.attachments

import com.syrino.android.ui.components.todo_base.BaseComponentModel

/** An image attached to a post or comment. */
class MediaAttachmentModel(url: String) : BaseComponentModel<MediaAttachmentModel>() {
    var url = url
        private set

    /** Shows [attachment]'s image instead. */
    fun setAttachment(attachment: MediaAttachmentModel) { url = attachment.url }
}
