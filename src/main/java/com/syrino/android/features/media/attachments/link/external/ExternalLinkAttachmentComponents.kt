package com.syrino.android.features.media.attachments.link.external

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class ExternalLinkAttachmentDefaultComponent(val rootView: View)
class ExternalLinkAttachmentSmallComponent(val rootView: View)
