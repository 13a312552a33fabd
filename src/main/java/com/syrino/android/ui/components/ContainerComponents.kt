/*
 * Shows an image box from the component_image_box layout, with its binding built lazily by
 * BindingFactory; each populate asks the image box to lay itself out again.
 */
package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.databinding.ComponentImageBoxBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import ui.components.BindingFactory

/** An image box, sized by its parent's width. */
class ImageBoxComponent(model: Any) : BaseComponent<ImageBoxComponent, Any>(model) {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(BindingFactory(this, 12)) as Lazy<ComponentImageBoxBinding>
    override val layoutResource: Int get() = R.layout.component_image_box

    /**
     * requestLayout makes the box measure again against its parent's current width.
     */
    public override fun onPopulateView() = binding.imageBox.requestLayout()
}
