package com.syrino.android.features.feed.shared

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/** A feed: what it shows when it has no posts, and where in the feed that sits. */
class FeedModel : BaseComponentModel<FeedModel>() {
    var emptyStateComponent: BaseComponent<*, *>? = null
    var emptyStateAlignment = Gravity.CENTER
}

class FeedComponent(model: FeedModel) : BaseComponent<FeedComponent, FeedModel>(model) {
    private val box = FrameLayout(componentContext)
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        attachRootView(box)
    }

    /** Shows the model's empty state at its alignment. */
    fun refreshEmptyState() {
        box.removeAllViews()
        model.emptyStateComponent?.let { empty ->
            (empty.rootView.parent as? ViewGroup)?.removeView(empty.rootView)
            box.addView(empty.rootView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, model.emptyStateAlignment))
        }
    }

    override fun onPopulateView() = refreshEmptyState()
}
