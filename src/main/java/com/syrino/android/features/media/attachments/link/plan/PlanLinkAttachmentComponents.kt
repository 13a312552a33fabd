package com.syrino.android.features.media.attachments.link.plan

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class PlanLinkAttachmentDefaultComponent(val rootView: View)
class PlanLinkAttachmentSmallComponent(val rootView: View)
