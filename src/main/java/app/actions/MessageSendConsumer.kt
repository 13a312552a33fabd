/*
 * Implements one two-argument callback with two unrelated behaviours picked by the case value:
 * sending a chat message, or reacting to edits in a billing address field. The three payload
 * fields given at construction are read as different types in each case, so callers must pair the
 * case with matching types or the casts throw. In the send case, the callback's two arguments
 * supply the completion action and a conversation consumer. These are forwarded to the network
 * layer together with a MessageSentCallback tagged 1 or 2, depending on which request is made.
 */
package app.actions

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.body.ChatMessageBody
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.payments.components.BillingAddressComposite
import com.syrino.android.features.payments.components.BillingAddressModel
import com.syrino.android.presenters.utils.SubscriptionHandler

import java.io.Serializable

/**
 * Two-argument callback whose behaviour is selected by [caseId]: sending a chat message,
 * or reacting to a text change in a billing address field.
 */
class MessageSendConsumer(
      val caseId: Int,
      val handler: SubscriptionHandler,
      val primary: Any,
      val secondary: Any,
) : MNBiConsumer<Any, Any>,
    Serializable {
    override fun accept(
        first: Any,
        second: Any,
    ) {
        when (this.caseId) {
            0 -> {
                val conversation = this@MessageSendConsumer.primary as Conversation
                val subscriptionHandler = this@MessageSendConsumer.handler
                val chatMessageBody = this@MessageSendConsumer.secondary as ChatMessageBody
                val action = first as MNAction
                val consumer = second as MNConsumer<Conversation>
                // Because && binds tighter than ||, this reads as ((single-user or group chat) and
                // new) or new thread. For example, an existing group chat that is a new thread
                // still takes the first-message path, logging the create event before sending.
                if ((conversation.isSingleUser || conversation.isGroupChat) && conversation.isNew || conversation.isNewThread()) {
                    LegacyAnalytics.sendGAEvent(
                        "user_content_interaction",
                        "create_message",
                        null,
                    )
                    NetworkPresenter.sendFirstPairMessage(
                        subscriptionHandler,
                        chatMessageBody,
                        MessageSentCallback(conversation, action, 1),
                        consumer,
                    )
                    return
                }
                // Existing conversations use the regular send, which also passes the conversation
                // id and the message id. The early return above keeps the two requests exclusive.
                NetworkPresenter.sendMessage(
                    subscriptionHandler,
                    conversation.id,
                    chatMessageBody,
                    conversation.messageId,
                    MessageSentCallback(conversation, action, 2),
                    consumer,
                )
            }

            else -> {
                val editModel = this@MessageSendConsumer.primary as EditModel
                val billingAddressComposite = this@MessageSendConsumer.handler
                    as BillingAddressComposite
                val textChangeHandler = this@MessageSendConsumer.secondary as MNConsumer<String>
                val source = first as EditModel
                val text = second as String
                // The field's error is cleared only once non-blank text arrives. The text handler
                // and the address-changed notification run on every change, including blank input.
                if (text.isNotBlank() && editModel.hasError) {
                    val model2: BillingAddressModel = billingAddressComposite.model
                    editModel.clearLeftMessageErrorAndSignal()
                }
                textChangeHandler.accept(text)
                billingAddressComposite.onAddressFieldChanged()
            }
        }
    }
}
