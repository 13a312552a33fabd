/*
 * Shows a spinner while content loads. The ProgressBar is built in code, so there is no layout
 * resource and nothing to populate.
 */
package com.syrino.android.ui.components

import android.content.Context
import android.widget.ProgressBar
import com.syrino.android.ui.components.todo_base.BaseComponent

/** Stands in for content still loading: a spinner. */
class PlaceholderComponent(context: Context) : BaseComponent<PlaceholderComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0

    init { attachRootView(ProgressBar(context)) }

    override fun onPopulateView() {}
}
