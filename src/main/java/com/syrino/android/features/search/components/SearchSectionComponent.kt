package com.syrino.android.features.search.components

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A section of the search screen: a column of the rows [model] builds when it is drawn. */
class SearchSectionComponent(context: Context, model: () -> List<View>) : BaseComponent<SearchSectionComponent, () -> List<View>>(model) {
    private val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    override val layoutResource: Int get() = 0

    init { attachRootView(layout) }

    override fun onPopulateView() {
        layout.removeAllViews()
        model().forEach { (it.parent as? LinearLayout)?.removeView(it); layout.addView(it) }
    }
}
