package com.syrino.android.features.media.attachments.link.collection

import android.view.View

/** A link to a collection attached to a post; no screen of the app shows it yet. */
class CollectionLinkAttachmentComponent(val rootView: View)
