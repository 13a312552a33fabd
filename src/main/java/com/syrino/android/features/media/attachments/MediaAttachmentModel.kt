package com.syrino.android.features.media.attachments

/** An image attached to a post or comment. */
class MediaAttachmentModel(val url: String)
