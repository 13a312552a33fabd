/*
 * Text field with two helpers: running an action after each text change, and capping how many
 * characters it accepts.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/** The app's text field. */
class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun addAfterTextChangedWatcher(action: () -> Unit) { doAfterTextChanged { action() } }

    /**
     * Assigning a new array drops any filters set earlier, leaving only this length cap.
     */
    fun setMaxLength(length: Int) { filters = arrayOf(InputFilter.LengthFilter(length)) }
}
