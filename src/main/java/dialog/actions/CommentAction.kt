/*
 * Runs one of several comment-menu steps chosen by kind, mostly by forwarding to the wrapped
 * action through MNCallback.safeInvoke.
 */
package dialog.actions

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class CommentAction(val kind: Int, val action: MNAction?) : MNAction, Serializable {

  override fun runThrows() {
    when (kind) {
      0 -> {
        Timber.d("Reply to Comment Selected...")
        MNCallback.safeInvoke(action)
      }

      1 -> {
        Timber.d("Delete Comment Selected...")
        LegacyAnalytics.sendGAEvent("user_gesture_interaction", "button_pressed", "comment_delete")
        // Delete takes two steps: this kind shows a confirmation whose confirm handler is a new
        // CommentAction of kind 4, which then invokes the wrapped action.
        DialogUtil.showCommentDeleteConfirm(CommentAction(4, action))
      }

      2 -> MNCallback.safeInvoke(action)

      3 -> MNCallback.safeInvoke(action)

      4 -> MNCallback.safeInvoke(action)

      else -> {
        // Negative kinds and kinds above 4 mark every feed stale before running the action
        // directly, and a null action is skipped.
        Feed.markAllStale()
        action?.run()
      }
    }
  }
}
