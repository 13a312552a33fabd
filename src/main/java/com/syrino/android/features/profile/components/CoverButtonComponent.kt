/*
 * Wraps one Button as a component's root view. The component has no model (Unit) and layout
 * resource 0, because the view is built in code.
 */
package com.syrino.android.features.profile.components

import android.widget.Button
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.todo_base.BaseComponent

/** The profile editor's "Cover photo" button. */
class CoverButtonComponent : BaseComponent<CoverButtonComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    /**
     * Falls back to the application context when no main activity is set.
     */
    private val button = Button(MBApplication.mainActivity ?: MBApplication.context).apply { setText(R.string.cover_photo) }

    init {
        attachRootView(button)
    }

    override fun onPopulateView() {}

    fun setOnClickListener(listener: () -> Unit) = apply { button.setOnClickListener { listener() } }
}
