package com.syrino.android.features.live.views.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Where a live stream's video plays. */
class LiveVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
