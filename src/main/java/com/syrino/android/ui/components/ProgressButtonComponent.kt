/*
 * Draws a ProgressButtonModel as a titled image with a spinner while the model is busy. The
 * binding, image size and corner radius each come lazily from a ProgressButtonLazyBinder. Populate
 * resizes and rounds the image from those values and shows or hides the spinner. A tap anywhere on
 * the root view goes to a ViewClickListener.
 */
package com.syrino.android.ui.components

import androidx.annotation.DrawableRes
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.databinding.ComponentProgressButtonBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import ui.components2.ProgressButtonLazyBinder
import ui.components2.ViewClickListener

/** A button with a picture that shows a spinner while its action runs; a tap runs [onClick]. */
class ProgressButtonModel(val title: MNString, @DrawableRes val image: Int, var isBusy: Boolean = false, val onClick: MNAction? = null)

class ProgressButtonComponent(model: ProgressButtonModel) : BaseComponent<ProgressButtonComponent, ProgressButtonModel>(model) {
    override val layoutResource: Int get() = R.layout.component_progress_button

    val binding by lazy(ProgressButtonLazyBinder(this, 0)) as Lazy<ComponentProgressButtonBinding>
    /**
     * Both values are read as Int and Float in onPopulateView, so the binder must yield those
     * types or the casts throw ClassCastException.
     */
    private val imageSize by lazy(ProgressButtonLazyBinder(this, 1))
    private val imageCornerRadius by lazy(ProgressButtonLazyBinder(this, 2))

    /** The choices offered in a dialog before the button's action. */
    var dialogActions: List<ActionWithTitle> = emptyList()

    override fun onInitializeLayout(view: android.view.View) = view.setOnClickListener(ViewClickListener(this, 0))

    override fun onPopulateView() {
        binding.title.text = model.title.get(rootView.context)
        binding.image.setImageResource(model.image)
        binding.image.layoutParams = binding.image.layoutParams.apply { width = imageSize as Int; height = imageSize as Int }
        binding.image.shapeAppearanceModel = binding.image.shapeAppearanceModel.withCornerSize(imageCornerRadius as Float)
        // isBusy is a plain var, so a change shows only after the next populate; GONE frees the
        // spinner's space while idle.
        binding.spinner.visibility = if (model.isBusy) android.view.View.VISIBLE else android.view.View.GONE
    }
}
