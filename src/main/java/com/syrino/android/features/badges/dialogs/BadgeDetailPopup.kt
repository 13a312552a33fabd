/*
 * A DialogFragment renders the badge popup in a ComposeView from a model held in Compose state,
 * and create sets that model on a new instance. The composable keeps a PopupLayoutState. While the
 * state is visible it draws the content; once it is not, the composable skips drawing and calls
 * onLayoutUpdated from a LaunchedEffect. Button taps go to the optional callback.
 */
package com.syrino.android.features.badges.dialogs

import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.badges.samples.SampleBadgeData
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.compose.lazy.DispatchLambda
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import badges.dialogs.content.BadgeDetailPopupContent
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.ui.compose.components.popups.PopupLayoutState

/** The dialog that holds a badge's detail popup; the popup dismisses it once its layout is gone. */
class BadgeDetailPopup : DialogFragment() {
    /**
     * Compose state, so the view redraws when the model is set; it is null until create sets it.
     */
    private val model = mutableStateOf<BadgeDetailPopupModel?>(null)

    /**
     * Builds a ComposeView from the fragment's context instead of inflating a layout, and renders
     * through DispatchLambda with the model state and this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { MNTheme { DispatchLambda(model, this@BadgeDetailPopup, 16).invoke(currentComposer, 0) } } }

    companion object {
        /**
         * The model goes into a field, not the arguments Bundle, so a fragment the system
         * recreates starts with a null model.
         */
        fun create(badge: BadgeDetailPopupModel) = BadgeDetailPopup().apply { model.value = badge }
    }
}

/** Where the popup's buttons report to. */
interface BadgeDetailPopupCallback {
    fun onSeeMembers()
    fun onClose()
}

/**
 * The badge detail popup: its content until a button dismisses it, then onLayoutUpdated tells the
 * host that the layout is gone.
 */
@Composable
fun BadgeDetailPopup(
    model: BadgeDetailPopupModel,
    callback: BadgeDetailPopupCallback? = null,
    onLayoutUpdated: () -> Any? = {},
) {
    // Remembered, so visibility survives recomposition instead of resetting to a new state on each
    // pass.
    val popupState = remember { PopupLayoutState() }
    // Once hidden, the effect keyed on Unit runs onLayoutUpdated once each time this branch enters
    // composition, and return keeps the content from being drawn.
    if (!popupState.isVisible) {
        LaunchedEffect(Unit) { onLayoutUpdated() }
        return
    }
    Box(Modifier.fillMaxSize()) {
        // Without a callback, as in the preview, both buttons only do what the content itself does
        // with popupState.
        BadgeDetailPopupContent(model, popupState, { callback?.onSeeMembers() }, { callback?.onClose() })
    }
}

@Preview
@Composable
internal fun BadgeDetailPopupPreview() = MNTheme {
    // Uses the single sample badge, whose member count is 12.
    BadgeDetailPopup(SampleBadgeData.badgeListItems().first())
}
