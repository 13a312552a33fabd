package com.syrino.android.ui.components

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A labelled edit field; each change of its text goes to onChanged. */
class LegacyEditComponent(context: Context, label: String, hint: String, multiLine: Boolean, text: String?, onChanged: (String) -> Unit) :
    BaseComponent<LegacyEditComponent, String?>(text) {
    override val layoutResource: Int get() = 0
    private val field = EditText(context).apply {
        this.hint = hint
        isSingleLine = !multiLine
    }
    // Built before the watcher goes on, so the first text is no change.
    val textComponent = TextViewComponent(field, text).also { field.doAfterTextChanged { onChanged(it.toString()) } }

    init {
        attachRootView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { this.text = label })
            addView(field)
        })
    }

    override fun onPopulateView() {}
}
