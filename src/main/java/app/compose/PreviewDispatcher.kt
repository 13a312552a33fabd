/*
 * Maps an integer index to a single preview composable from the theme, shared components and
 * several feature modules, so one entry point can show any of them. Index 0 renders ReportDrawn
 * instead of a preview, and every index outside 0 to 28 lands on the onboarding layout preview.
 */
package app.compose

import androidx.activity.compose.ReportDrawn
import androidx.compose.runtime.Composable
import com.syrino.android.app.component.button.ButtonRowComponentPreview
import com.syrino.android.app.component.button.SelectableButtonRowComponentPreview
import com.syrino.android.app.component.icon.IconComponentPreview
import com.syrino.android.app.component.image.AvatarComponentPreview
import com.syrino.android.app.component.indicators.CoachmarkIndicatorPreview
import com.syrino.android.app.component.indicators.LiveActivityIndicatorPreview
import com.syrino.android.app.component.indicators.NumberActivityIndicatorPreview
import com.syrino.android.app.component.text.TextComponentPreview
import com.syrino.android.app.theme.Preview as MNSpacePreview
import com.syrino.android.app.theme.SemanticColorsPreview
import com.syrino.android.app.theme.StaticColorsPreview
import com.syrino.android.app.theme.RoundedCornerShapes
import com.syrino.android.features.badges.components.BadgeListComponentPreview
import com.syrino.android.features.badges.dialogs.BadgeDetailPopupPreview
import com.syrino.android.features.badges.screens.BadgeListScreenPreview
import com.syrino.android.features.chat.compose.Preview
import com.syrino.android.features.chat.compose.conversation.list.PreviewConversationListItemComponent
import com.syrino.android.features.drawer.components.collections.SolmeBexCollectionItemPreview
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureItemPreview
import com.syrino.android.features.drawer.components.links.LinkItemPreview
import com.syrino.android.features.drawer.components.overlay.MoreActivityOverlayPreview
import com.syrino.android.features.indicators.components.ActivityIndicatorPillPreview
import com.syrino.android.features.onboarding.external.screens.compose.AnimateToChooserScreenPreview
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreenPreview
import com.syrino.android.features.onboarding.external.screens.compose.SearchChooserButtonPreview
import com.syrino.android.features.onboarding.external.screens.compose.SignInChooserButtonPreview
import com.syrino.android.features.onboarding.external.screens.compose.OnboardingLayoutPreview

// Renders the preview composable selected by index
class PreviewDispatcher(private val index: Int) {

    /**
     * Must be called from composition; each call runs exactly one branch, and because the index
     * field is immutable a different preview needs a new dispatcher.
     */
    @Composable
    fun renderPreview() {
        // The branches run from 0 to 28 with no gaps, so for example index 29, 100 or -1 all fall
        // to the default and render OnboardingLayoutPreview.
        when (index) {
            // Rather than showing a component, this reports the screen as fully drawn once
            // composed, so index 0 acts as a drawing-complete signal.
            0 -> ReportDrawn()
            // Indices 1 to 10 cover the shared button, icon, image, indicator and text components
            // plus the two color palettes.
            1 -> ButtonRowComponentPreview()
            2 -> SelectableButtonRowComponentPreview()
            3 -> IconComponentPreview()
            4 -> AvatarComponentPreview()
            5 -> CoachmarkIndicatorPreview()
            6 -> LiveActivityIndicatorPreview()
            7 -> NumberActivityIndicatorPreview()
            8 -> TextComponentPreview()
            9 -> SemanticColorsPreview()
            10 -> StaticColorsPreview()
            11 -> RoundedCornerShapes()
            // The theme's Preview is imported under an alias so it does not clash with the chat
            // Preview used below.
            12 -> MNSpacePreview()
            13 -> BadgeListComponentPreview()
            14 -> BadgeDetailPopupPreview()
            15 -> BadgeListScreenPreview()
            // Preview here resolves to the chat module import, not the aliased theme one.
            16 -> Preview() // ChatConversationStarterComponent
            17 -> Preview() // ChatEmptyStateComponent
            18 -> Preview() // ChatMessageComponent
            19 -> PreviewConversationListItemComponent()
            20 -> SolmeBexCollectionItemPreview()
            21 -> GlobalFeatureItemPreview()
            22 -> LinkItemPreview()
            23 -> MoreActivityOverlayPreview()
            24 -> ActivityIndicatorPillPreview()
            25 -> AnimateToChooserScreenPreview()
            26 -> ChooserScreenPreview()
            27 -> SearchChooserButtonPreview()
            28 -> SignInChooserButtonPreview()
            else -> OnboardingLayoutPreview()
        }
    }
}
