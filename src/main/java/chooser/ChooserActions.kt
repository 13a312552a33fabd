package chooser

import com.syrino.android.features.onboarding.external.screens.ExternalChooserComposeFragment

/** The chooser's buttons: 0 primary (sign up), 1 secondary (log in), 2 skip. */
class ChooserAction(private val fragment: ExternalChooserComposeFragment, private val index: Int) : () -> Unit {
    override fun invoke() = fragment.choose(index)
}

/** The chooser's buttons while the splash still runs into it: they do nothing yet. */
object SplashChooserFirstAction : () -> Unit { override fun invoke() {} }
object SplashChooserSecondAction : () -> Unit { override fun invoke() {} }
object SplashChooserThirdAction : () -> Unit { override fun invoke() {} }
