/*
 * Holds one busy flag and shows a spinner only while that flag is set. markIdle clears the flag
 * and marks dirty, and the component sets onDirty to renderAndPopulate, so the spinner hides.
 * Setting isBusy to true directly marks nothing, so the spinner appears only on the next render.
 */
package com.syrino.android.features.detail.comments.components

import android.view.View
import android.widget.ProgressBar
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/** The "more comments" pager under a post: busy while the next page loads. */
class CommentPagerModel : BaseComponentModel<CommentPagerModel>() {
    var isBusy = false

    fun markIdle() { isBusy = false; markDirty() }
}

class CommentPagerComponent(model: CommentPagerModel) : BaseComponent<CommentPagerComponent, CommentPagerModel>(model) {
    private val spinner = ProgressBar(componentContext)
    /**
     * Returns 0; the spinner itself is passed to attachRootView as the root view.
     */
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        attachRootView(spinner)
    }

    override fun onPopulateView() { spinner.visibility = if (model.isBusy) View.VISIBLE else View.GONE }
}
