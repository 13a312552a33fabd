/*
 * Connects a SimpleButtonModel and style to ButtonContainerLayout, passing enabled, spinner and
 * click straight through from the model.
 */
package ui.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.compose.components.button.ButtonContainerLayout
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonStyle

/**
 * The row content is passed as a lambda, so the container decides where the label and icons are
 * composed inside its own layout.
 */
@Composable
fun SimpleButtonContent(
    model: SimpleButtonModel,
    style: SimpleButtonStyle,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
) = ButtonContainerLayout(
        enabled = model.enabled,
        showSpinner = model.showSpinner,
        style = style,
        onClick = model.onClick,
        rowContent = { SimpleButtonRowContent(model, style) },
        modifier = modifier,
        interactionSource = interactionSource
)
