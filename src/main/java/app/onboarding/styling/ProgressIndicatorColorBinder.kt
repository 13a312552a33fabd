/*
 * Applies the progress indicator color to an IconView by asking the step component's style for it
 * with the current network's theme, which is looked up anew on every call.
 */
package app.onboarding.styling

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.extensions.paintColor
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepComponent
import com.syrino.android.ui.views.IconView

class ProgressIndicatorColorBinder(val component: ExternalMembershipStatusStepComponent) : (IconView) -> Unit {
    override fun invoke(view: IconView) {
        view.paintColor(component.model.componentStyle.computeProgressIndicatorColor(Network.current().theme))
    }
}
