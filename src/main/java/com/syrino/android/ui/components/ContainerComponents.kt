package com.syrino.android.ui.components

import android.widget.FrameLayout
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.todo_base.BaseComponent

/** An image box, sized by its parent's width. */
class ImageBoxComponent(model: Any) : BaseComponent<ImageBoxComponent, Any>(model) {
    class Binding(val imageBox: FrameLayout)

    val binding = Binding(FrameLayout(MBApplication.mainActivity ?: MBApplication.context))
    override val layoutResource: Int get() = 0

    init { attachRootView(binding.imageBox) }

    public override fun onPopulateView() = binding.imageBox.requestLayout()
}
