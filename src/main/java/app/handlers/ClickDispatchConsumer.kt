/*
 * Checks that a clicked gutter model has the type its caseId expects, then forwards it unchanged
 * to the wrapped consumer.
 */
package app.handlers

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import java.io.Serializable

class ClickDispatchConsumer(val caseId: Int, val onClick: MNConsumer<Any>) : MNConsumer<Any>, Serializable {
  override fun acceptThrows(it: Any) {
    // Ids 0 to 2 and 4 expect an icon, id 3 a text gutter, and any other id a badge; a mismatched
    // argument throws ClassCastException before onClick is reached.
    when (caseId) {
      0 -> it as IconGutterModel
      1 -> it as IconGutterModel
      2 -> it as IconGutterModel
      3 -> it as TextGutterModel
      4 -> it as IconGutterModel
      else -> it as BadgeGutterModel
    }.let {
      MNCallback.safeInvoke(onClick, it)
    }
  }
}
