/*
 * Wraps a plain Button as the component's root. init hooks the model's dirty signal to a re-render
 * and the model's click consumer to taps. Each populate copies the model's title, its busy state
 * and the style's background onto the button.
 */
package com.syrino.android.ui.components

import android.content.Context
import android.graphics.Color
import android.widget.Button
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.constants.ButtonStyle
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A code-built button showing a [LegacyButtonModel]: its title, disabled while busy, coloured by [style]. */
class LegacyButtonComponent(context: Context, model: LegacyButtonModel, @set:JvmName("changeStyle") var style: ButtonStyle = ButtonStyle.OUTLINE_WHITE) :
    BaseComponent<LegacyButtonComponent, LegacyButtonModel>(model) {
    /** The Java-style setter some callers use. */
    fun setStyle(style: ButtonStyle) {
        // The property setter is renamed changeStyle on the JVM so it doesn't clash with this
        // method; neither one repopulates the button, so the new colour appears only at the next
        // populate.
        this.style = style
    }

    private val button = Button(context)
    override val layoutResource: Int get() = 0

    init {
        // Any change the model marks as dirty re-renders and repopulates this button.
        model.onDirty = Runnable(::renderAndPopulate)
        button.setOnClickListener { model.onClick?.accept(model) }
        attachRootView(button)
    }

    override fun onPopulateView() {
        button.text = model.title?.get(rootView.context)
        button.isEnabled = !model.isBusy
        // FILL_WHITE_NETWORK takes the current network theme's primary colour, and every other
        // style gets a white background.
        button.setBackgroundColor(if (style == ButtonStyle.FILL_WHITE_NETWORK) Network.current().theme.primary else Color.WHITE)
    }
}
