/*
 * Shows every SimpleButtonSize-driven button style in every state the model supports, for visual
 * comparison. One shared model is built from the size and varied through copy for each button, and
 * the style list is walked in order. Each style is a block: two full-width buttons stacked in the
 * Column, followed by a FlowRow of the compact variants. That gives seven buttons per style, so
 * the five styles render 35 buttons per call.
 */
package ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.extensions.simpleName
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleCautionButtonStyle
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleTertiaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleWarningButtonStyle

/**
 * FlowRow is an experimental layout API, so this opt-in is needed for the call inside the loop to
 * compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PreviewSimpleButtonContent(size : SimpleButtonSize) {
    // Every button starts from this model, so all labels carry the size name and every click does
    // nothing.
    val genericModel = SimpleButtonModel(
        label = size.simpleName(),
        onClick = {}
    )

    // The order of this list sets the top-to-bottom order of the style blocks in the Column.
    val styles = listOf(
        SimplePrimaryButtonStyle(size),
        SimpleSecondaryButtonStyle(size),
        SimpleTertiaryButtonStyle(size),
        SimpleWarningButtonStyle(size),
        SimpleCautionButtonStyle(size)
    )
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Each style's buttons are composed as a group, so one style's variants appear together
        // before the next style's.
        styles.forEach { style ->
            //Full width
            SimpleButtonComponent(
                model = genericModel.copy(
                    label = "${genericModel.label} Full Width",
                    leadingIconResourceId = R.drawable.placeholder
                ),
                style = style,
                modifier = Modifier.fillMaxWidth()
            )
            // This has the same label as the button above it but a trailing icon instead of a
            // leading one, so the two differ only in icon placement.
            SimpleButtonComponent(
                model = genericModel.copy(
                    label = "${genericModel.label} Full Width",
                    trailingIconResourceId = R.drawable.placeholder
                ),
                style = style,
                modifier = Modifier.fillMaxWidth()
            )
            // The compact variants wrap onto new lines when the available width runs out, instead
            // of being clipped.
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Disabled
                SimpleButtonComponent(
                    model = genericModel.copy(enabled = false),
                    style = style,
                )
                // This is the unmodified shared model, the baseline the other variants in this row
                // are compared against.
                SimpleButtonComponent(
                    model = genericModel,
                    style = style,
                )
                // Only showSpinner changes here; how the spinner is drawn is decided inside the
                // button component.
                SimpleButtonComponent(
                    model = genericModel.copy(showSpinner = true),
                    style = style,
                )
                // These last two differ only in which icon slot gets the placeholder, so they show
                // leading and trailing icon spacing at this size.
                SimpleButtonComponent(
                    model = genericModel.copy(leadingIconResourceId = R.drawable.placeholder),
                    style = style,
                )
                SimpleButtonComponent(
                    model = genericModel.copy(trailingIconResourceId = R.drawable.placeholder),
                    style = style,
                )
            }
        }
    }
}
