package com.syrino.android.features.media.data

/** A link tapped in a text. */
class LinkInfo
