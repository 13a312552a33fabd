package com.syrino.android.data.constants

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

/** Text sizes and weights of the legacy screens, in white (the alpha variants dimmed). */
enum class TextStyle(val sizeSp: Float, private val bold: Boolean, val color: Int) {
    TEXT_STYLE_2_WHITE_BOLD(20f, true, Color.WHITE),
    TEXT_STYLE_3_WHITE_REGULAR(16f, false, Color.WHITE),
    TEXT_STYLE_4_WHITE_ALPHA_50_REGULAR(14f, false, 0x80FFFFFF.toInt());

    fun applyTo(view: TextView) {
        view.textSize = sizeSp
        view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        view.setTextColor(color)
    }
}
