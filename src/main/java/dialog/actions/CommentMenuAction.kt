/*
 * Handles two menu taps selected by kind. For kind 0, target is a Comment, and a dialog with
 * person options and a report option is built for its creator. For any other kind, target is a
 * LabelSwitchView whose toggle is flipped.
 */
package dialog.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.data.models.Person
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.LabelSwitchView
import app.handlers.TitleActionConsumer
import java.io.Serializable
import timber.log.Timber

class CommentMenuAction(val target: Any?, val kind: Int) : MNAction, Serializable {

  override fun runThrows() {
    when (kind) {
      0 -> {
        // The cast throws if target is not a Comment, so kind and target must be paired.
        val comment = target as Comment
        Timber.d("More Menu on the Comment Selected...")
        val dialog = SmallDialogBuilder()
        val person = Person.create(comment.creator)

        DialogUtil.addPersonOptions(
            person,
            dialog,
            TitleActionConsumer(26)
        )

        // The report option is tied to the comment's id and labelled with the content type string
        // Comment.
        DialogUtil.addReportOption(dialog, person, comment.id, "Comment")

        dialog.show()
      }
      else -> {
        val switchView = target as LabelSwitchView
        val newToggle = !switchView.toggle
        // The toggle only changes when no predicate is set or the predicate allows it
        if (switchView.togglePredicate?.accept(newToggle, switchView) != false) {
          // After the flip, the toggle consumer receives the new value before the view's click
          // listeners run.
          switchView.setToggle(!switchView.toggle)

          MNCallback.safeInvoke(switchView.onToggleConsumer, switchView.toggle, switchView)
          switchView.callOnClick()
        }
      }
    }
  }


}
