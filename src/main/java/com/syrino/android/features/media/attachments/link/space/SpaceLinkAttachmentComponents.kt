package com.syrino.android.features.media.attachments.link.space

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class SpaceLinkAttachmentDefaultComponent(val rootView: View)
class SpaceLinkAttachmentSmallComponent(val rootView: View)
