package com.syrino.android.features.detail.comments.views

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** One of a comment's action buttons (cheer, reply, options). */
class CommentActionView(context: Context) : AppCompatTextView(context) {
    init { setPadding(0, 8, 32, 8) }
}
