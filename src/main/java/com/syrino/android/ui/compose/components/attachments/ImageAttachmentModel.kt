package com.syrino.android.ui.compose.components.attachments

/** An image attached to a post or message, at [url]. */
data class ImageAttachmentModel(val url: String)
