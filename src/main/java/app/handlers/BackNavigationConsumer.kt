/*
 * Runs the default back navigation for a tapped icon gutter unless the optional responder says it
 * handled the tap; caseId only chooses which log message is written.
 */
package app.handlers

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import java.io.Serializable
import timber.log.Timber

class BackNavigationConsumer(val onClick: MNResponder?, val caseId: Int) : MNConsumer<Any>, Serializable {
  override fun acceptThrows(it: Any) {
    when (caseId) {
      0 -> {
        it as IconGutterModel
        // The responder's result is cast to Boolean: a true result suppresses the back press, and
        // a false result lets it through to FragmentNavigator.
        if (!(MNCallback.safeInvoke(onClick, it, false) as Boolean)) {
          Timber.d("Navigation Back (Down Chevron)...")
          FragmentNavigator.handleBackPressed()
        }
      }
      else -> {
        it as IconGutterModel
        if (!(MNCallback.safeInvoke(onClick, it, false) as Boolean)) {
          Timber.d("Navigation Back (Back Arrow)...")
          FragmentNavigator.handleBackPressed()
        }
      }
    }
  }
}
