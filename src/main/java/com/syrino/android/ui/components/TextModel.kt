/*
 * Holds the text and style that a legacy TextComponent draws, starting from an empty text and a
 * default style.
 */
package com.syrino.android.ui.components

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.TextStyle
import com.syrino.android.ui.components.todo_base.BaseComponentModel

/** The model of a legacy text component. */
class TextModel : BaseComponentModel<TextModel>() {
    var text: MNString = MNString.fromString("")
        private set
    var style = TextStyle.TEXT_STYLE_3_WHITE_REGULAR
        private set

    /**
     * Both setters only store the value and return the model for chaining; the view changes on its
     * next populate.
     */
    fun setText(text: MNString) = apply { this.text = text }

    fun setStyle(style: TextStyle) = apply { this.style = style }
}
