/*
 * Holds the pieces of the onboarding screen's compose layout: which step shows the chooser, how
 * far its panel slides, and the chooser's buttons. lightButtons stacks a primary and a secondary
 * button on the theme's background, and darkButtons gives a lone tertiary skip button. Both build
 * through ChooserButton, which sets the large size, full width and padding for every button.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleButtonStyle
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleTertiaryButtonStyle

/** The steps of the onboarding screen: the splash, then the chooser. */
enum class OnboardingStep { Splash, Chooser }

/**
 * Only the Chooser step shows the chooser; Splash gives false.
 */
internal fun isChooserVisible(step: OnboardingStep) = step == OnboardingStep.Chooser

/** The panel slides in from below the screen and back out there. */
internal fun enterOffset(fullHeight: Int) = fullHeight

/**
 * Like enterOffset, this is the full height: a panel 800 px tall leaves by 800 px, wholly off the
 * bottom.
 */
internal fun exitOffset(fullHeight: Int) = fullHeight

/** The light theme's buttons stand on its own light background, over the dark splash. */
@Composable
internal fun lightButtons(onPrimary: () -> Unit, onSecondary: () -> Unit) =
    Column(Modifier.fillMaxWidth().background(MNTheme.colors.background)) {
        // The Column lays its children top to bottom, so the primary button sits above the
        // secondary one.
        ChooserButton(R.string.chooser_primary, onPrimary) { SimplePrimaryButtonStyle(it) }
        ChooserButton(R.string.chooser_secondary, onSecondary) { SimpleSecondaryButtonStyle(it) }
    }

/**
 * The skip button stands alone, with no background of its own.
 */
@Composable
internal fun darkButtons(onSkip: () -> Unit) =
    ChooserButton(R.string.chooser_skip, onSkip) { SimpleTertiaryButtonStyle(it) }

/**
 * label is a string resource id, resolved to text through MNString; style gets
 * SimpleButtonSize.Large and returns the style to draw with.
 */
@Composable
private fun ChooserButton(label: Int, onClick: () -> Unit, style: (SimpleButtonSize) -> SimpleButtonStyle) =
    SimpleButtonComponent(
        SimpleButtonModel(MNString.fromStringRes(label).get(), onClick),
        style(SimpleButtonSize.Large),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    )
