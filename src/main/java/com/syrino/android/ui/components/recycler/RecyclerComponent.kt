package com.syrino.android.ui.components.recycler

import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A list's rows; a tapped row's index goes to [onRowClick]. [markDirty] shows changed rows. */
class RecyclerModel(var rows: List<String>, val onRowClick: MNConsumer<Int>) {
    internal var onDirty: Runnable? = null
    /** Shown when there are no rows. */
    var emptyStateText: String? = null

    fun markDirty() = onDirty?.run()

    /** What a tap on the list's floating badge runs. */
    var onFloatingBadgeClick: MNAction? = null

    fun signalOnFloatingBadgeClick() = onFloatingBadgeClick?.run()

    /** What a pull to refresh the list runs. */
    var onRefresh: MNAction? = null

    fun signalOnRefresh() = onRefresh?.run()
}

class RecyclerComponent(model: RecyclerModel) : BaseComponent<RecyclerComponent, RecyclerModel>(model) {
    private val list = LinearLayout(MBApplication.mainActivity ?: MBApplication.context).apply { orientation = LinearLayout.VERTICAL }
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = Runnable(::renderAndPopulate)
        attachRootView(list)
    }

    override fun onPopulateView() {
        list.removeAllViews()
        if (model.rows.isEmpty()) model.emptyStateText?.let { list.addView(TextView(list.context).apply { text = it }) }
        model.rows.forEachIndexed { i, row -> list.addView(TextView(list.context).apply { text = row; setOnClickListener { model.onRowClick.accept(i) } }) }
    }
}
