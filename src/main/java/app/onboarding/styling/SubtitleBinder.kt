/*
 * Sets a CustomTextView's text to the step model's subtitle, then colors it with the subtitle
 * color the component style derives from the current network's theme at call time.
 */
package app.onboarding.styling

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepComponent
import com.syrino.android.ui.views.CustomTextView

class SubtitleBinder(val component: ExternalMembershipStatusStepComponent) : (CustomTextView) -> Unit {
    override fun invoke(view: CustomTextView) {
        view.setText(component.model.subtitle)
        view.setTextColor(component.model.componentStyle.computeSubtitleColor(Network.current().theme))
    }
}
