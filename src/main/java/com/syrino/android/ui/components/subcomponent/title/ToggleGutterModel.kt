package com.syrino.android.ui.components.subcomponent.title

import android.view.View
import com.syrino.android.app.callbacks.MNConsumer
import ui.components2.ViewClickListener

/** The model of a toggle in a title bar's gutter: each tap flips it and tells [onToggle] the new state. */
class ToggleGutterModel(var isOn: Boolean = false, val onToggle: MNConsumer<Boolean>? = null) {
    fun signalToggle() {
        isOn = !isOn
        onToggle?.accept(isOn)
    }
}

/** A gutter toggle shown in [rootView]; a tap flips its model. */
class ToggleGutterItem(val model: ToggleGutterModel, val rootView: View) {
    init { rootView.setOnClickListener(ViewClickListener(this, 4)) }
}
