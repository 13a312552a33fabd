package com.syrino.android.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.data.models.Tag
import com.syrino.android.models.view.BadgeModel

/** A pill label (a search result's kind or space), its right edge drawn in a colour once one is set. */
open class LabelBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CustomTextView(context, attrs) {
    private val border = Paint().apply { color = Color.TRANSPARENT }

    open fun setTitle(title: String?) { text = title }

    /** A result's kind, on its kind's colour. */
    fun bindResultType(name: String, color: MNColor) { text = name; setBackgroundColor(color.get(this)) }

    /** The names of [tags], on [color]. */
    fun bindTags(tags: List<Tag>, color: MNColor) { text = tags.joinToString { it.name }; setBackgroundColor(color.get(this)) }

    /** Draws the right edge in [color] (the space's). */
    fun setRightBorderColor(color: MNColor) { border.color = color.get(this); invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(width - resources.displayMetrics.density * 3, 0f, width.toFloat(), height.toFloat(), border)
    }
}

/** A pill showing a badge's title. */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LabelBadgeView(context, attrs) {
    var model: BadgeModel? = null
        private set

    override fun setTitle(title: String?) = setTextAndHideIfEmpty(title)

    fun setBadgeModel(badge: BadgeModel?) {
        model = badge
        setTextAndHideIfEmpty(badge?.title?.get(context))
    }

    fun setModel(badge: BadgeModel) = setBadgeModel(badge)
}
