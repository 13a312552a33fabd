package actions

import androidx.fragment.app.Fragment
import com.syrino.android.features.onboarding.external.screens.SplashChooserTransitionFragment

/** A fragment's action, by kind: 9 the splash-to-chooser transition reaching the chooser. */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 9) (fragment as SplashChooserTransitionFragment).goForward()
    }
}
