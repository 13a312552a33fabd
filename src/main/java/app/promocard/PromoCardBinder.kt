/*
 * When invoked with a view, writes one promo card text from the component's model into the
 * component's binding. The mode picks the field: 0 the title, 1 the subtitle, 2 the left button,
 * and any other value the right button.
 */
package app.promocard

import com.syrino.android.features.content.shared.PromoCardComponent
import com.syrino.android.ui.views.ButtonView
import com.syrino.android.ui.views.CustomTextView

class PromoCardBinder(val mode: Int, val component: PromoCardComponent):
    (Any) -> Unit
{
    // The argument is only cast to check its type, so a view that doesn't match the mode throws
    // ClassCastException; the text is written through component.binding, never to the argument.
    override operator fun invoke(view: Any) =
        when (mode) {
            0 -> bindTexts(view as CustomTextView)
            1 -> bindTexts(view as CustomTextView)
            2 -> bindButtons(view as ButtonView)
            else -> bindButtons(view as ButtonView)
        }

    private fun bindButtons(view: ButtonView) =
        when (mode) {
            2 -> {
                component.binding.leftButton.text = component.model.leftButtonText
                Unit
            }
            else -> {
                component.binding.rightButton.text = component.model.rightButtonText
                Unit
            }
        }

    private fun bindTexts(view: CustomTextView) =
        when (mode) {
            0 -> {
                component.binding.titleText.text = component.model.solmeBex.name
                Unit
            }
            else -> {
                component.binding.subtitleText.text = component.model.solmeBex.subtitle
                Unit
            }
        }
}
