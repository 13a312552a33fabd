/*
 * TagModel holds a post's tags, the theme and contrast style that pick their colour, and a click
 * listener. TagComponent draws the model as a row of text views, one per tag. It registers
 * renderAndPopulate as the model's onDirty, so a changed model redraws the row, and each redraw
 * rebuilds the row from scratch.
 */
package com.syrino.android.features.feed.components

import android.graphics.Color
import app.actions2.SwitchingAction
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.data.models.Tag
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext
import com.syrino.android.ui.components.todo_base.setMargins

/** The spaces a post is tagged with, in the space's theme color, for a light or dark background. */
class TagModel : BaseComponentModel<TagModel>() {
    var tags: List<Tag> = emptyList()
    var isComposerMode = false
    var onTagClickListener: ((Tag, Int) -> Unit)? = null
    private var theme = Network.Theme()
    var contrastStyle = ContrastStyle.LIGHT
        private set

    /**
     * Copies the list, so later changes to the caller's list don't reach the row; the Java name
     * replaceTags keeps it apart from the property's own setter.
     */
    @JvmName("replaceTags")
    fun setTags(tags: List<Tag>) { this.tags = tags.toList() }
    fun setThemeContext(theme: Network.Theme) { this.theme = theme }
    /**
     * The index is the tag's first position in tags, or -1 if it is not there; with no listener
     * set, nothing happens.
     */
    fun signalTagClick(tag: Tag) { onTagClickListener?.invoke(tag, tags.indexOf(tag)) }
    fun setContrastStyle(style: ContrastStyle) { contrastStyle = style }
    /**
     * DARK gives white text whatever the theme; LIGHT uses the theme's primary colour.
     */
    val color get() = if (contrastStyle == ContrastStyle.DARK) Color.WHITE else theme.primary
}

class TagComponent(model: TagModel) : BaseComponent<TagComponent, TagModel>(model) {
    private val row = LinearLayout(componentContext)
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        attachRootView(row)
    }

    /** Sets the margins to the given dimensions (null: none). */
    fun withMarginsRes(start: Int?, top: Int?, end: Int?, bottom: Int?) = apply {
        fun px(res: Int?) = res?.let(::resolveDimen) ?: 0
        setMargins(rootView) { setMargins(px(start), px(top), px(end), px(bottom)) }
    }

    override fun onPopulateView() {
        // Cleared first so a redraw replaces the tags instead of adding to them.
        row.removeAllViews()
        model.tags.forEachIndexed { index, tag ->
            row.addView(TextView(row.context).apply {
                text = tag.name
                setTextColor(model.color)
                setPadding(0, 0, 24, 0)
                setOnClickListener { SwitchingAction(this@TagComponent, tag, 2).run() }
            })
        }
    }
}
