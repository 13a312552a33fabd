/*
 * Supplies a composable row-scope lambda that draws the more_activity string resource in upper
 * case, bold, with the theme's textStyle5.
 */
package rj

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.syrino.android.R
import com.syrino.android.app.component.text.LegacyTextComponent
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.ifDarkLight

/**
 * The text color follows the theme mode through ifDarkLight: grey_1 in dark mode,
 * semantic_placeholder in light mode.
 */
val PillButtonMoreLabel: @Composable() (RowScope.() -> Unit) = {
        LegacyTextComponent(
            text = MNString.fromStringRes(R.string.more_activity).withUpperCase(),
            style = MNTheme.typography.textStyle5,
            fontWeight = FontWeight.Bold,
            color = ifDarkLight(
                dark = MNColor.grey_1,
                light = MNColor.semantic_placeholder,
            ),
        )
    }
