package com.syrino.android.features.live.components

import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A live event's row: how many are in it; hidden while nothing is live. */
class GlobalLiveItemComponent(model: LiveItemModel) : BaseComponent<GlobalLiveItemComponent, GlobalLiveItemComponent.LiveItemModel>(model) {
    class LiveItemModel(var liveSpace: LiveSpace? = null)

    private val label = TextView(MBApplication.mainActivity ?: MBApplication.context)
    override val layoutResource: Int get() = 0

    init { attachRootView(label) }

    fun updateMemberCount() {
        val live = model.liveSpace
        label.visibility = if (live == null) android.view.View.GONE else android.view.View.VISIBLE
        if (live != null) label.text = label.resources.getQuantityString(R.plurals.live_member_count, live.memberCount, live.memberCount)
    }

    override fun onPopulateView() = updateMemberCount()
}
