/*
 * Drives the two boot stages behind the external splash screen. Mode 0 handles the continue-boot
 * result: it starts the splash fade and, unless the result says the flow was rerouted, calls
 * App.finishBoot with a new instance in mode 1. Mode 1 handles that finish-boot result and moves
 * onboarding forward only when it was not rerouted.
 */
package features.onboarding

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.features.onboarding.external.screens.start.splash.ExternalSplashFragmentModel
import timber.log.Timber
import java.io.Serializable

class ExternalSplashBootCallback(
    val model: ExternalSplashFragmentModel,
    val mode: Int
) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(arg: Any) {
        when (mode) {
            0 -> {
                val rerouted = arg as Boolean
                Timber.d("Continue Boot Completed...")

                model.splashModel.beginFade()

                // A true result means the boot flow was taken over elsewhere, so nothing further
                // is started here.
                if (rerouted) {
                    Timber.d("Boot Flow Rerouted by Application Manager. Handing off Control...")
                } else {
                    Timber.d("Boot Flow Continuing to Finish Boot...")
                    App.finishBoot(
                        null,
                        ExternalSplashBootCallback(model, 1)
                    )
                }
            }
            else -> {
                val rerouted = arg as Boolean
                Timber.d("Finish Boot Completed...")
                if (rerouted) {
                    Timber.d("Boot Flow Rerouted by Application Manager. Handing off Control...")
                } else {
                    Timber.d("Continuing Onboarding...")
                    model.goForward()
                }
            }
        }
    }
}
