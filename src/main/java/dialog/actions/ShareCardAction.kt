/*
 * Shares a card in two steps. Kinds 0 and 1 show a choice between a single instance and all
 * instances, whose buttons are new ShareCardActions, and kinds 2 to 5 carry out the chosen share.
 */
package dialog.actions

import android.content.Context
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

class ShareCardAction(val context: Context, val card: PostCard, val kind: Int) : MNAction, Serializable {

  override fun runThrows() {
    when (kind) {
      // Kind 0 leads to a direct share, with 2 for one event instance and 3 for the whole card.
      // Kind 1 leads to a confirmation dialog, with 4 passing true and 5 passing false.
      0 -> DialogUtil.showSingleVsAllInstanceDialog(7, true,
          ShareCardAction(context, card, 2),
          ShareCardAction(context, card, 3)
          )
      1 -> DialogUtil.showSingleVsAllInstanceDialog(7, true,
          ShareCardAction(context, card, 4),
          ShareCardAction(context, card, 5)
          )

      // The card must be an EventCard here, or the cast throws.
      2 -> AppUtil.launchShareEventInstanceCard(context, card as EventCard)
      3 -> AppUtil.launchShareCard(context, card)
      4 -> DialogUtil.showShareConfirmationDialog(context, card, true)
      else -> DialogUtil.showShareConfirmationDialog(context, card, false)

    }
  }

}
