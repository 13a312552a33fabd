/*
 * Picks the next onboarding strategy for the stored model when a callback fires. Kind 0 ignores
 * the value and chooses COMPLETION for a current member or MEMBERSHIP_STATUS otherwise; other
 * kinds read the value as a validity flag.
 */
package rk

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import java.io.Serializable

// `kind` 0 handles a command error, anything else handles the membership validation result.
class SocialAuthConsumer
                (@JvmField val model: BaseExternalSocialAuthFragmentModel,
                 @JvmField val kind: Int) : MNConsumer<Any?>,
    Serializable {
    public override fun acceptThrows(value: Any?): Unit {
        when(kind) {
            0 -> {
                if(User.current().isMember()) {
                    model.beginStrategy(ExternalOnboardingStrategy.COMPLETION)
                } else {
                    model.beginStrategy(ExternalOnboardingStrategy.MEMBERSHIP_STATUS)
                }
            }
            else -> {
                // The value must be a Boolean, since null or another type throws here; false
                // leaves the strategy untouched.
                val membershipValid = value as Boolean
                if(membershipValid) {
                    model.beginStrategy(ExternalOnboardingStrategy.COMPLETION)
                }
            }
        }
    }
}
