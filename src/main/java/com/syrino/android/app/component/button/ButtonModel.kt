package com.syrino.android.app.component.button

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString

/** A button's text, enabled state and click; [onChange] redraws the view showing it. */
class ButtonModel(val text: MNString, val onClick: MNConsumer<in ButtonModel>) {
    var isEnabled = true
        private set
    var onChange: Runnable? = null

    fun markEnabled(enabled: Boolean) {
        isEnabled = enabled
        onChange?.run()
    }

    /** What the button started is over: it is drawn ready again. */
    fun markIdle() {
        onChange?.run()
    }
}
