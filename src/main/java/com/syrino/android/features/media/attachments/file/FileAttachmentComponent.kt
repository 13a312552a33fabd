package com.syrino.android.features.media.attachments.file

import android.view.View

/** A file attached to a post; no screen of the app shows it yet. */
class FileAttachmentComponent(val rootView: View)
