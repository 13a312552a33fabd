/*
 * Shows a placeholder with a close icon on its dismiss button. The model's gone flag decides the
 * root view's visibility. When its layout is initialized, the component hooks the model's onDirty
 * to renderAndPopulate, so a dirty model redraws it.
 */
package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.databinding.ComponentUnimplementedBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import ui.components.BindingFactory
import ui.components2.ViewClickListener

/** Stands for content this version of the app can't show; dismissed, it is hidden and [onDismiss] runs. */
class UnimplementedModel(val onDismiss: MNAction? = null) : BaseComponentModel<UnimplementedModel>() {
    var isGone = false
        private set

    /**
     * Only sets the flag; the view hides once the component populates again.
     */
    fun gone() { isGone = true }

    fun signalDismissClick() = onDismiss?.run()
}

class UnimplementedComponent(model: UnimplementedModel) : BaseComponent<UnimplementedComponent, UnimplementedModel>(model) {
    override val layoutResource: Int get() = R.layout.component_unimplemented

    @Suppress("UNCHECKED_CAST")
    val binding by lazy(BindingFactory(this, 26)) as Lazy<ComponentUnimplementedBinding>

    override fun onInitializeLayout(view: View) {
        model.onDirty = ::renderAndPopulate
        binding.dismissButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        binding.dismissButton.setOnClickListener(ViewClickListener(this, 2))
    }

    override fun onPopulateView() {
        // GONE takes the placeholder out of layout entirely rather than leaving an empty gap.
        rootView.visibility = if (model.isGone) View.GONE else View.VISIBLE
    }
}
