package com.syrino.android.ui.views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** An icon image, tinted with the color painted on it. */
class IconView(context: Context) : AppCompatImageView(context)
