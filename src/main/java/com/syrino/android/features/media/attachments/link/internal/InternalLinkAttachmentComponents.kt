package com.syrino.android.features.media.attachments.link.internal

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class InternalLinkAttachmentDefaultComponent(val rootView: View)
class InternalLinkAttachmentSmallComponent(val rootView: View)
