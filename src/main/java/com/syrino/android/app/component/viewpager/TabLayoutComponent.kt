/*
 * A tab row built in code: onPopulateView empties a LinearLayout root and refills it with one
 * Button per title, bold for the selected index. A tap selects through the model with notify, so
 * onSelected hears of it. The whole row is then redrawn so the bold moves to the tapped tab.
 */
package com.syrino.android.app.component.viewpager

import android.graphics.Typeface
import android.widget.Button
import android.widget.LinearLayout
import com.syrino.android.contexts.MBApplication
import app.actions3.ActionDispatcher
import com.syrino.android.databinding.ComponentTabLayoutBinding
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A row of tabs; the selected one is bold, and a tap selects its tab. */
class TabLayoutComponent(model: TabLayoutModel) : BaseComponent<TabLayoutComponent, TabLayoutModel>(model) {
    private val row = LinearLayout(MBApplication.mainActivity ?: MBApplication.context)
    override val layoutResource: Int get() = 0
    val binding by AutoComponentViewBinding(this) { ActionDispatcher(it, 6)() as ComponentTabLayoutBinding }

    init { attachRootView(row) }

    override fun onPopulateView() {
        // Clearing first keeps redraws from stacking buttons, so each pass leaves exactly
        // titles.size children.
        row.removeAllViews()
        model.titles.forEachIndexed { i, title ->
            row.addView(Button(row.context).apply {
                text = title
                typeface = if (i == model.selectedTabIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                // The index is set before renderAndPopulate so the rebuilt row bolds the tapped
                // tab; a tap on the tab that is already selected still notifies.
                setOnClickListener { model.setSelectedTab(i, true); renderAndPopulate() }
            })
        }
    }
}
