/*
 * Handles a failed member-conversation request by resetting the button that started it. Type 0
 * clears the busy state and logs the message; any other type shows an error dialog and marks the
 * button idle.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

class MemberConversationErrorConsumer(
    private val buttonGutterModel: ButtonGutterModel,
    private val callbackType: Int
) : MNConsumer<Any>, Serializable {
    @Throws(Throwable::class)
    override fun acceptThrows(value: Any) {
        when (this.callbackType) {
            0 -> {
                (value as CommandError).let {
                    buttonGutterModel.markBusy(false)
                    // value is cast again to Throwable to read its message, so a CommandError that
                    // is not a Throwable would throw here.
                    Timber.e(
                        "Could not fetch existing member conversation: ${(value as Throwable).message}"
                    )
                }
            }
            else -> {
                DialogUtil.showError(value as CommandError)
                buttonGutterModel.markIdle()
            }
        }
    }
}
