/*
 * Renders a preview sheet that lists each Color-returning member of SemanticColors with its light
 * and dark value side by side. It walks the members of the SemanticColors class by reflection and
 * keeps those whose return type erases to Color. It calls each kept member on MNTheme.colors
 * inside a light and then a dark MNTheme to capture two values. Each pair becomes a row of two
 * 32dp swatches followed by the member's name, under a header that labels the columns.
 */
package app.theme.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.SemanticColors
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.jvmErasure

/**
 * Preview used to get a reference of the currently defined color attributes.
 */
@Preview
@Composable
internal fun ColorPalettePreview() {
    // Vertical scrolling is needed because the row count grows with the number of matching members
    // and can exceed the preview height.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // The header labels the swatch columns, and Light comes first to match the order of the
        // two Surfaces in each row below.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Light",
                modifier = Modifier.padding(start = 2.dp),
                color = MNTheme.colors.textPrimary,
            )
            Spacer(Modifier.size(6.dp))
            Text(
                text = "Dark",
                modifier = Modifier.padding(start = 2.dp),
                color = MNTheme.colors.textPrimary,
            )
        }

        Spacer(Modifier.size(8.dp))

        // Because the members are read by reflection, a new Color member added to SemanticColors
        // appears here without editing this preview, and members of other types are skipped by the
        // check below.
        val semanticColors = SemanticColors::class
        semanticColors.members
            .forEach { colorCall ->
                // jvmErasure reports the declared classifier, Color, not the Long it is stored as
                if (colorCall.returnType.jvmErasure == Color::class) {
                    // This lets the reflective call succeed even when the member is not public.
                    colorCall.isAccessible = true
                    var lightColor = Color.Unspecified
                    var darkColor = Color.Unspecified
                    // The value is copied out of each theme block into the local var, so one row
                    // can show both themes, and reading MNTheme.colors inside the block is what
                    // picks the light palette here.
                    MNTheme(darkTheme = false) {
                        // The cast matches the Color return type that the erasure check just
                        // required.
                        lightColor = colorCall.call(MNTheme.colors) as Color
                    }
                    MNTheme(darkTheme = true) {
                        darkColor = colorCall.call(MNTheme.colors) as Color
                    }
                    // The left swatch is the light value and the right one is the dark value, in
                    // the same order as the header.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Surface(
                            color = lightColor,
                            modifier = Modifier.size(32.dp),
                        ) {}
                        Spacer(Modifier.size(8.dp))
                        Surface(
                            color = darkColor,
                            modifier = Modifier.size(32.dp),
                        ) {}
                        // KCallable.name is the Kotlin name ("textPrimary"), not the mangled getter.
                        Text(
                            text = colorCall.name,
                            modifier = Modifier.padding(start = 8.dp),
                            color = MNTheme.colors.textPrimary,
                        )
                    }
                    Spacer(Modifier.size(8.dp))
                }
            }
    }

}
