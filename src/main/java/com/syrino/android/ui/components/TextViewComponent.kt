package com.syrino.android.ui.components

import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.syrino.android.data.constants.TextStyle
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A code-built text (or, given an EditText, an editable field) in a [TextStyle]; links in it are clickable. */
class TextViewComponent(private val view: TextView, text: CharSequence?, style: TextStyle? = null, maxLines: Int = Int.MAX_VALUE) :
    BaseComponent<TextViewComponent, CharSequence?>(text) {
    override val layoutResource: Int get() = 0

    init {
        style?.applyTo(view)
        view.maxLines = maxLines
        view.text = text
        attachRootView(view)
    }

    override fun onPopulateView() {}

    fun setOnClickListener(listener: () -> Unit) = apply { view.setOnClickListener { listener() } }

    /** Links found in the text call listener with their url instead of opening it. */
    fun setOnLinkClickedListener(listener: (TextViewComponent, String) -> Unit) = apply {
        Linkify.addLinks(view, Linkify.WEB_URLS)
        view.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: android.text.Spannable, event: MotionEvent): Boolean {
                val offset = widget.getOffsetForPosition(event.x, event.y)
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link == null || event.action != MotionEvent.ACTION_UP) return link != null
                listener(this@TextViewComponent, link.url)
                return true
            }
        }
    }

    /** Puts the cursor in the field, showing the keyboard when asked. */
    fun focus(showKeyboard: Boolean) {
        view.requestFocus()
        if (showKeyboard) view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, 0)
    }
}
