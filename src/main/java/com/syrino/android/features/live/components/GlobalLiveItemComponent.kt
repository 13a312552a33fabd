/*
 * Inflates the collapsed live card when it is constructed and keeps the card's visibility and
 * count text in step with the model's liveSpace. Callers set liveSpace and then call
 * updateMemberCount, and population by the base class runs the same update.
 */
package com.syrino.android.features.live.components

import android.view.LayoutInflater
import app.viewbinding.ViewBindingSupplier
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.databinding.ComponentGlobalLiveItemBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A live event's card, collapsed: how many are in it; hidden while nothing is live. */
class GlobalLiveItemComponent(model: LiveItemModel) : BaseComponent<GlobalLiveItemComponent, GlobalLiveItemComponent.LiveItemModel>(model) {
    class LiveItemModel(var liveSpace: LiveSpace? = null)

    override val layoutResource: Int get() = R.layout.component_global_live_item
    /**
     * Lazy, so the binding is first read after init has created the view.
     */
    private val binding by lazy { ViewBindingSupplier(this, 13)() as ComponentGlobalLiveItemBinding }

    /**
     * Inflates with the main activity when there is one, otherwise with the application context.
     */
    init { createView(LayoutInflater.from(MBApplication.mainActivity ?: MBApplication.context), null) }

    fun updateMemberCount() {
        val live = model.liveSpace
        // GONE also removes the card's space from the parent layout while nothing is live.
        rootView.visibility = if (live == null) android.view.View.GONE else android.view.View.VISIBLE
        // The count picks the plural form and fills the number, so 1 gives the singular string and
        // 5 the plural one showing 5.
        if (live != null) binding.collapsedLiveTitle.text = rootView.resources.getQuantityString(R.plurals.live_member_count, live.memberCount, live.memberCount)
    }

    override fun onPopulateView() = updateMemberCount()
}
