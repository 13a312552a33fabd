package com.syrino.android.features.profile.components

import android.view.View
import android.widget.EditText
import com.syrino.android.contexts.MBApplication

/** A link being edited in the profile; no screen of the app shows it yet. */
class LinkEditComponent(val rootView: View) {
    /** An editor for one link, its IME action and focus changes going to [model]'s listeners. */
    constructor(model: LinkEditModel) : this(EditText(MBApplication.mainActivity ?: MBApplication.context).apply {
        setOnEditorActionListener(model.onEditorActionListener)
        onFocusChangeListener = model.onEditorFocusListener
    })
}
