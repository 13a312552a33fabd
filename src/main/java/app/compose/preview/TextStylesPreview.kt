/*
 * Builds a vertically scrolling catalogue in which each matching style field is shown twice below
 * a 16 dp spacer: once with the model's plain text and once as a copy with isHtml set. Each label
 * is the field's name followed by an anchor tag, so the two rows differ only in isHtml and the
 * label suffix.
 */
package app.compose.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.NewMNTypography
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun TextStylesPreview() {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Renders every MNTextStyle declared on NewMNTypography, found by reflection
        val declaredFields = NewMNTypography::class.java.declaredFields
        for (field in declaredFields) {
            // Only fields whose declared type is exactly MNTextStyle match; other fields,
            // including those declared as a subtype, are skipped.
            if (field.type == MNTextStyle::class.java) {
                field.isAccessible = true
                // isAccessible lets private fields be read. Each read builds a new NewMNTypography
                // instance to take the value from.
                val style = field.get(NewMNTypography()) as MNTextStyle

                val text = MNString.fromString("${field.name} <a href=\"#\">Link</a>")
                val model = TextModel(
                    text = text
                )
                Spacer(modifier = Modifier.height(16.dp))
                TextComponent(
                    model = model,
                    style = style,
                )
                TextComponent(
                    model = model.copy(text = model.text.plus(" (HTML)"), isHtml = true),
                    style = style,
                )
            }
        }
    }
}
