package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString

/** A checkbox's text and state; [onChange] hears each change. */
class CheckBoxModel(val text: MNString, val onChange: MNConsumer<in CheckBoxModel>) {
    var isChecked = false
}
