/*
 * Runs one of several operations on one conversation, chosen by the case value fixed at
 * construction: copying the message's HTML text to the clipboard with a toast, opening the thread
 * detail screen, or running the conversation's own action.
 */
package app.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment

import java.io.Serializable

import timber.log.Timber

/**
 * Action on a [Conversation]; the performed action is selected by [caseId].
 */
class ConversationActionRunnable(
      val caseId: Int,
      val conversation: Conversation,
) : MNAction,
    Serializable {
    override fun runThrows() {
        // Unmatched case values, such as 3 or -1, fall to the else branch, which only writes a
        // debug log line and changes no state.
        when (caseId) {
            1 -> AppUtil.setClipboardText(this@ConversationActionRunnable.conversation.messageData.htmlText, showToast = true)
            2 -> ThreadConversationDetailFragment.show(this@ConversationActionRunnable.conversation)
            0 -> Conversation.runConversationAction(this@ConversationActionRunnable.conversation)
            else -> Timber.d(
                "Conversation " +
                    this@ConversationActionRunnable.conversation.id +
                    " Archived..."
            )
        }
    }
}
