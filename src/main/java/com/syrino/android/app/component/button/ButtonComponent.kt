/*
 * Builds a plain Android Button in code and keeps it in step with its ButtonModel. The model's
 * onUpdate is pointed at renderAndPopulate, so calling update, markEnabled or gone on the model
 * redraws the button through onPopulateView. showSpinner and hideSpinner switch the model's
 * loading flag and redraw the same way.
 */
package com.syrino.android.app.component.button

import android.widget.Button
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import app.actions3.ActionDispatcher
import com.syrino.android.databinding.ComponentButtonBinding
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A code-built button showing a [ButtonModel]; while its spinner shows it reads "…" and takes no clicks. */
class ButtonComponent(model: ButtonModel) : BaseComponent<ButtonComponent, ButtonModel>(model) {
    override val layoutResource: Int get() = 0
    val binding by AutoComponentViewBinding(this) { ActionDispatcher(it, 1)() as ComponentButtonBinding }
    private val button = Button(MBApplication.mainActivity ?: MBApplication.context)

    init {
        // This is set before attachRootView, so model changes from then on redraw this button; the
        // model holds a single onUpdate, so a second component built on the same model takes it
        // over.
        model.onUpdate = ::renderAndPopulate
        button.setOnClickListener { model.onClickHandler?.invoke() }
        attachRootView(button)
    }

    override fun onPopulateView() {
        // While loading, the text becomes "…" and the button is disabled whatever isEnabled says,
        // so a second click cannot start the same work again.
        button.text = if (model.isLoading) "…" else model.buttonText.get(button.context)
        button.isEnabled = !model.isLoading && model.isEnabled
        button.visibility = if (model.isGone) android.view.View.GONE else android.view.View.VISIBLE
        // The icon, if any, sits at the left edge; an iconResId of 0 clears it.
        button.setCompoundDrawablesWithIntrinsicBounds(model.iconResId, 0, 0, 0)
    }

    fun withDefaultHorizontalPadding() = apply { resolveDimen(R.dimen.pixel_16dp).let { button.setPadding(it, button.paddingTop, it, button.paddingBottom) } }

    fun showSpinner() {
        model.isLoading = true
        renderAndPopulate()
    }

    /**
     * update clears isLoading and calls onUpdate, which here is renderAndPopulate.
     */
    fun hideSpinner() = model.update()
}
