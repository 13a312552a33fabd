package com.syrino.android.features.media.attachments.video

import android.view.View

/** A video attached to a post; no screen of the app shows it yet. */
class VideoAttachmentComponent(val rootView: View)
