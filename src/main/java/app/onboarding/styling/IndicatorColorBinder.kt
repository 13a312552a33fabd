/*
 * Paints an IconView with the step component's indicator color, which the component style computes
 * from the current network's theme each time the binder is invoked.
 */
package app.onboarding.styling

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.extensions.paintColor
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepComponent
import com.syrino.android.ui.views.IconView

class IndicatorColorBinder(val component: ExternalMembershipStatusStepComponent) : (IconView) -> Unit {
    override fun invoke(view: IconView) {
        view.paintColor(component.model.componentStyle.computeIndicatorColor(Network.current().theme))
    }
}
