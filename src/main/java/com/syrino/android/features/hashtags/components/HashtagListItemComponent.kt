package com.syrino.android.features.hashtags.components

import android.view.View

/** A hashtag in a list of hashtags; no screen of the app shows it yet. */
class HashtagListItemComponent(val rootView: View)
