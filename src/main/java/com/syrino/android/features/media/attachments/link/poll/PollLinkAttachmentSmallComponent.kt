package com.syrino.android.features.media.attachments.link.poll

import android.view.View

/** A small link to a poll attached to a post; no screen of the app shows it yet. */
class PollLinkAttachmentSmallComponent(val rootView: View)
