/*
 * Paints an IconView with the progress text color that the step component's style computes for the
 * current network's theme; the theme is read on every call, not held.
 */
package app.onboarding.styling

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.extensions.paintColor
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepComponent
import com.syrino.android.ui.views.IconView

class ProgressTextColorBinder(val component: ExternalMembershipStatusStepComponent) : (IconView) -> Unit {
    override fun invoke(view: IconView) {
        view.paintColor(component.model.componentStyle.computeProgressTextColor(Network.current().theme))
    }
}
