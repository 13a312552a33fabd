package com.syrino.android.features.profile.components

import android.view.View
import android.widget.TextView

/** One personal link's editor: what its IME action and its focus changes go to. */
class LinkEditModel {
    var onEditorActionListener: TextView.OnEditorActionListener? = null
        private set
    var onEditorFocusListener: View.OnFocusChangeListener? = null
        private set

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) { onEditorActionListener = listener }
    fun setOnEditorFocusListener(listener: View.OnFocusChangeListener) { onEditorFocusListener = listener }
}
