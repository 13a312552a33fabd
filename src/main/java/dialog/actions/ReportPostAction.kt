/*
 * Blacklists a post card with a type chosen by kind: 0 marks it not interesting, 1 marks it
 * offensive, and any other kind marks it spam. The onReported and onDismiss callbacks are handed
 * unchanged to DialogUtil.blacklistCard.
 */
package dialog.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.constants.BlacklistTypes
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

class ReportPostAction(val card: PostCard, val onReported: MNAction, val onDismiss: MNConsumer<Any?>, val kind: Int) : MNAction, Serializable {
  override fun runThrows() {
    when (kind) {
      0 -> DialogUtil.blacklistCard(card, BlacklistTypes.NOT_INTERESTING, onReported, onDismiss)
      1 -> DialogUtil.blacklistCard(card, BlacklistTypes.OFFENSIVE, onReported, onDismiss)

      else -> DialogUtil.blacklistCard(card, BlacklistTypes.SPAM, onReported, onDismiss)

    }
  }
}
