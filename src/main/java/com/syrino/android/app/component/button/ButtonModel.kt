package com.syrino.android.app.component.button

import androidx.annotation.DrawableRes
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString

/** A button's title, icon, style, click, enabled state and spinner; update() ends the spinner and redraws whatever shows it. */
class ButtonModel() {
    constructor(text: MNString, onClick: MNConsumer<in ButtonModel>) : this() {
        buttonText = text
        onClickHandler = { onClick.accept(this) }
    }

    var buttonText: MNString = MNString.fromString(null)
    @DrawableRes var iconResId: Int = 0
    var componentStyle: Any? = null
    var onClickHandler: (() -> Unit)? = null
    var isLoading = false
    var isEnabled = true
        private set
    internal var onUpdate: (() -> Unit)? = null

    fun update() {
        isLoading = false
        onUpdate?.invoke()
    }

    fun markEnabled(enabled: Boolean) {
        isEnabled = enabled
        onUpdate?.invoke()
    }

    var isGone = false
        private set

    /** Hides the button. */
    fun gone() { isGone = true; onUpdate?.invoke() }

    /** What the button started is over: it is drawn ready again. */
    fun markIdle() = update()
}
