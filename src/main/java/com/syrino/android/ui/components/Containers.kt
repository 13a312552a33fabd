/*
 * Holds models and components for two containers. The collapsible container's component keeps only
 * a model and a root view. The gif picker item's component inflates component_gif_picker_item and
 * rewrites the root's constraints on each populate.
 */
package com.syrino.android.ui.components

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.quiz.ui.MultiActionLambda
import com.syrino.android.R
import com.syrino.android.databinding.ComponentGifPickerItemBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import ui.components.BindingFactory

/** A container that folds to a one-line summary of its content. */
class CollapsibleContainerModel(val contentSummary: String)

class CollapsibleContainerComponent(val model: Any, val rootView: View)

/** A gif offered in the picker, shown at its preview's proportions. */
class GifPickerItemModel(val previewWidth: Int, val previewHeight: Int)

class GifPickerItemComponent(model: GifPickerItemModel) : BaseComponent<GifPickerItemComponent, GifPickerItemModel>(model) {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(BindingFactory(this, 10)) as Lazy<ComponentGifPickerItemBinding>
    override val layoutResource: Int get() = R.layout.component_gif_picker_item

    /**
     * The constraints are copied from the root, changed by MultiActionLambda for this component,
     * and then applied back to the root.
     */
    override fun onPopulateView() = ConstraintSet().run {
        clone(binding.root)
        MultiActionLambda(this@GifPickerItemComponent, 10).invoke(this)
        applyTo(binding.root)
    }
}
