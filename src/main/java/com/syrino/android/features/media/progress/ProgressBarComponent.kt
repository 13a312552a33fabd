/*
 * Shows a ProgressBarModel's percentage in a horizontal ProgressBar built in code;
 * renderAndPopulate is registered as the model's onDirty callback.
 */
package com.syrino.android.features.media.progress

import android.widget.ProgressBar
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.componentContext

/** A horizontal progress bar showing its model's percentage. */
class ProgressBarComponent(model: ProgressBarModel) : BaseComponent<ProgressBarComponent, ProgressBarModel>(model) {
    private val bar = ProgressBar(componentContext, null, android.R.attr.progressBarStyleHorizontal)
    /**
     * No layout is inflated; the root view is the bar attached in init.
     */
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        attachRootView(bar)
    }

    /**
     * ProgressBar's default max is 100, so a percentage maps straight onto it.
     */
    override fun onPopulateView() { bar.progress = model.currentProgress }
}
