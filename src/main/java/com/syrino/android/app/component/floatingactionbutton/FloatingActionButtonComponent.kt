/*
 * A floating round button drawn from a model with chainable setters. When its layout is
 * initialized, the component points the model's onDirty at renderAndPopulate, so markDirty and
 * show redraw it from then on. isShown starts false, so the button stays hidden until show is
 * called. onPopulateView sets the visibility and icon and, for the THEME colour theme, tints the
 * background.
 */
package com.syrino.android.app.component.floatingactionbutton

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A floating round button: an icon on the theme colour of its space, hidden until shown. */
class FloatingActionButtonModel {
    enum class ColorTheme { THEME }

    /**
     * Set by the component in onInitializeLayout; until then, markDirty only returns the model.
     */
    internal var onDirty: (() -> Unit)? = null
    var themeContext: Space? = null
    var colorTheme: ColorTheme? = null
    @DrawableRes var iconId = 0
    var onClick: MNAction? = null
    var isShown = false

    fun setThemeContext(space: Space) = apply { themeContext = space }
    fun setColorTheme(theme: ColorTheme) = apply { colorTheme = theme }
    fun setIconId(@DrawableRes id: Int) = apply { iconId = id }
    fun setOnClickHandler(handler: MNAction) = apply { onClick = handler }
    fun markDirty() = apply { onDirty?.invoke() }
    fun show() { isShown = true; markDirty() }
}

class FloatingActionButtonComponent(model: FloatingActionButtonModel) : BaseComponent<FloatingActionButtonComponent, FloatingActionButtonModel>(model) {
    override val layoutResource: Int get() = 0

    override fun onInitializeLayout(view: View) {
        model.onDirty = ::renderAndPopulate
        // model.onClick is read at tap time, so a handler set after layout still takes effect.
        view.setOnClickListener { model.onClick?.run() }
    }

    override fun onPopulateView() {
        val button = rootView as ImageView
        button.visibility = if (model.isShown) View.VISIBLE else View.GONE
        button.setImageResource(model.iconId)
        // THEME paints the button in the primary colour of the network it is shown for.
        if (model.colorTheme == FloatingActionButtonModel.ColorTheme.THEME)
            // A themeContext that is not a Network, or is null, falls back to Network.current();
            // without a colour theme the tint is left as it was.
            button.backgroundTintList = ColorStateList.valueOf(((model.themeContext as? Network) ?: Network.current()).theme.primary)
    }
}
