/*
 * Maps an integer kind to one preview composable. invoke delegates to renderPreview, which
 * switches over kind and calls exactly one preview, so each composition shows a single preview and
 * a new kind changes which one is drawn. The mapping from numbers to previews is fixed in the
 * when, so reordering its branches changes what a given number shows.
 */
package app.compose2

import androidx.compose.runtime.Composable
import com.syrino.android.features.onboarding.external.screens.compose.SplashScreenPreview
import com.syrino.android.features.onboarding.external.screens.compose.SplashScreenWithLogoPreview
import com.syrino.android.features.search.components.SegmentSearchResultPreview
import com.syrino.android.ui.components.PillPreview
import com.syrino.android.ui.compose.components.avatar.AvatarComponentPreview
import com.syrino.android.ui.compose.components.avatar.bi.BiAvatarPreview
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponentPreview
import com.syrino.android.ui.compose.components.avatar.stack.Preview
import com.syrino.android.ui.compose.components.badgebar.BadgeBarComponentPreview
import com.syrino.android.ui.compose.components.icon.DrawerIconComponent
import com.syrino.android.ui.compose.components.icon.IconComponentPreview
import com.syrino.android.ui.compose.components.image.ImageComponentPreview
import com.syrino.android.ui.compose.components.infiniteloading.VerticalInfinitePreviewWithButton
import com.syrino.android.ui.compose.components.infiniteloading.VerticalInfinitePreviewWithSpinner
import com.syrino.android.ui.compose.components.popups.PopupLayoutPreview
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacersPreview
import com.syrino.android.ui.compose.components.spacer.VerticalSpacersPreview
import com.syrino.android.ui.compose.components.text.PreviewTextComponent
import com.syrino.android.ui.compose.components.text.PreviewTextComponentClickInteractions
import com.syrino.android.ui.compose.components.text.PreviewTextComponentModes
import com.syrino.android.ui.compose.components.title.TitleComponentPreview

// Renders one of the component previews, chosen by kind; anything past 19 shows the title preview.
internal class PreviewDispatcher(
    private val kind: Int,
) {
    /**
     * Called like a function: for example, PreviewDispatcher(3)() draws PillPreview.
     */
    @Composable
    operator fun invoke() {
        renderPreview()
    }

    @Composable
    private fun renderPreview() {
        // Kinds 0 to 19 each have their own branch; every other value, negative ones included,
        // goes to else.
        when (kind) {
            0 -> SplashScreenPreview()
            1 -> SplashScreenWithLogoPreview()
            2 -> SegmentSearchResultPreview()
            3 -> PillPreview()
            4 -> AvatarComponentPreview()
            5 -> BiAvatarPreview()
            6 -> SingleAvatarComponentPreview()
            // This bare Preview resolves to the import from the avatar stack package; another
            // function with the same name would need an import alias.
            7 -> Preview()
            8 -> BadgeBarComponentPreview()
            // Unlike the other branches, this one calls DrawerIconComponent itself rather than a
            // function named as a preview.
            9 -> DrawerIconComponent()
            10 -> IconComponentPreview()
            11 -> ImageComponentPreview()
            12 -> VerticalInfinitePreviewWithButton()
            13 -> VerticalInfinitePreviewWithSpinner()
            14 -> PopupLayoutPreview()
            15 -> HorizontalSpacersPreview()
            16 -> VerticalSpacersPreview()
            17 -> PreviewTextComponent()
            18 -> PreviewTextComponentClickInteractions()
            // Highest numbered branch; a preview added later needs its own number here, or that
            // number keeps showing the title preview.
            19 -> PreviewTextComponentModes()
            else -> TitleComponentPreview()
        }
    }
}
