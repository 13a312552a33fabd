package com.syrino.android.ui.views

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view. */
class CustomTextView(context: Context) : AppCompatTextView(context)
