/*
 * Builds legacy components from views made in code instead of an inflated layout. TextComponent
 * draws a TextModel into a TextView, and ContainerComponent stacks child components in a vertical
 * LinearLayout whose background comes from a ContainerModel. Each component installs
 * renderAndPopulate as its model's onDirty hook, so a dirty model redraws it.
 */
package com.syrino.android.ui.components

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext
import com.syrino.android.ui.components.todo_base.setMargins

/** A legacy text component. */
class TextComponent(model: TextModel) : BaseComponent<TextComponent, TextModel>(model) {
    private val text = TextView(componentContext)
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        attachRootView(text)
    }

    /**
     * Resolves the dimension resource once and copies it to the right margin, so both sides always
     * match.
     */
    fun withHorizontalMarginsRes(res: Int) = apply { setMargins(rootView) { leftMargin = resolveDimen(res); rightMargin = leftMargin } }

    fun withVerticalMarginRes(res: Int) = apply { setMargins(rootView) { topMargin = resolveDimen(res); bottomMargin = topMargin } }

    /** 0 start, 1 center, 2 end. */
    fun setHorizontalAlignment(alignment: Int) = apply { text.gravity = listOf(Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END)[alignment] }

    override fun onPopulateView() {
        text.text = model.text.get(text.context)
        // TextView's one-argument setTextSize takes sp, which matches the style's sizeSp.
        text.textSize = model.style.sizeSp
        text.setTextColor(model.style.color)
    }
}

/** A container's colour, and the image behind it when it has one. */
class ContainerModel(val backgroundImageUrl: String? = null) : BaseComponentModel<ContainerModel>() {
    var color = Color.TRANSPARENT
        private set

    /**
     * Stores the colour only; it reaches the background on the next populate.
     */
    fun setGrey2Color() = apply { color = Color.rgb(0x6B, 0x6B, 0x76) }
}

/** A box holding other components, drawn as a rounded card in the CARD style. */
class ContainerComponent(model: ContainerModel) : BaseComponent<ContainerComponent, ContainerModel>(model) {
    enum class Style { CARD }

    private val box = LinearLayout(componentContext).apply { orientation = LinearLayout.VERTICAL }
    private var style: Style? = null
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        attachRootView(box)
    }

    /**
     * Redraws at once so the new corner radius shows without waiting for the model.
     */
    fun setStyle(style: Style) = apply { this.style = style; renderAndPopulate() }

    fun withHorizontalMarginsRes(res: Int) = apply { setMargins(rootView) { leftMargin = resolveDimen(res); rightMargin = leftMargin } }

    fun withVerticalMarginRes(res: Int) = apply { setMargins(rootView) { topMargin = resolveDimen(res); bottomMargin = topMargin } }

    /**
     * Keeps any layout params the box already has and only widens them; with none, it starts from
     * match-parent by wrap-content margin params.
     */
    fun setAsFullWidth() = apply { box.layoutParams = (box.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply { width = ViewGroup.LayoutParams.MATCH_PARENT } }

    /**
     * Android throws IllegalStateException if the child's root view already has a parent.
     */
    fun addChild(child: BaseComponent<*, *>) = apply { box.addView(child.rootView) }

    fun removeChild(child: BaseComponent<*, *>) = apply { box.removeView(child.rootView) }

    fun clearChildren() = apply { box.removeAllViews() }

    override fun onPopulateView() {
        // Builds a new drawable on each populate, with a 24-pixel radius for CARD and square
        // corners when no style is set.
        box.background = GradientDrawable().apply { setColor(model.color); cornerRadius = if (style == Style.CARD) 24f else 0f }
    }
}
