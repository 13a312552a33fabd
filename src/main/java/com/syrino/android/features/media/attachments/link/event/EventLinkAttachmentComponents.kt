package com.syrino.android.features.media.attachments.link.event

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class EventLinkAttachmentDefaultComponent(val rootView: View)
class EventLinkAttachmentSmallComponent(val rootView: View)
