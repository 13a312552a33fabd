package com.syrino.android.features.profile.screens

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** A link editor's listener, by kind: 2 Done leaves the editor, 3 leaving the editor keeps the link. */
class LinkEditCallback(private val fragment: PersonalLinksEditFragment, private val kind: Int) :
    TextView.OnEditorActionListener, View.OnFocusChangeListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (kind != 2 || actionId != EditorInfo.IME_ACTION_DONE) return false
        view.clearFocus()
        return true
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (kind == 3 && !hasFocus) fragment.onLinkEdited((view as TextView).text.toString())
    }
}
