/*
 * Adapts a raw result to the type that a stored callback expects, with callbackIndex choosing both
 * the cast and how the value is delivered. Most indexes cast the value and hand it to
 * MNCallback.safeInvoke. Others pass it straight to callback.accept, route it through
 * SearchResults, or first run a side effect: marking a button busy, showing an error dialog,
 * logging, or closing the loading dialog. A value of the wrong type for its index fails the cast
 * with an exception, and any index outside 0–28 treats the value as an IconGutterModel.
 */
package com.syrino.android.features.profile.screens

import actions.LegacyButtonModelAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ListData
import com.syrino.android.features.search.SearchResults
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * callback may be null, but the indexes that use callback!! throw NullPointerException when it is,
 * while index 19 simply skips delivery.
 */
class ProfileCallbackConsumer(
    val callbackIndex: Int,
    val callback: MNConsumer<Any?>?,
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(o: Any?) {
        when(callbackIndex) {
            0 -> MNCallback.safeInvoke(callback, o as BadgeModel)
            1 -> MNCallback.safeInvoke(callback, o as BadgeModel)
            2 -> MNCallback.safeInvoke(callback, o as LegacyButtonComponent)
            3 -> MNCallback.safeInvoke(callback, o as LegacyButtonComponent)
            4 -> SearchResults.deliverResults(callback, o as ListData<*>)
            5 -> SearchResults.deliverError(callback, o as CommandError)
            6 -> {
                val model = o as LegacyButtonModel
                // The model is set busy before it is wrapped in LegacyButtonModelAction with index
                // 1, so the receiver gets it already busy.
                model.markBusy()
                callback!!.accept(LegacyButtonModelAction(model, 1))
            }
            7 -> callback!!.accept(o as ButtonModel)
            8 -> MNCallback.safeInvoke(callback, o as CommandError)
            9 -> callback!!.accept(o as ListData<*>)
            10 -> MNCallback.safeInvoke(callback, o as CommandError)
            11 -> MNCallback.safeInvoke(callback, o as CommandError)
            12 -> MNCallback.safeInvoke(callback, o as CommandError)
            13 -> MNCallback.safeInvoke(callback, o as CommandError)
            14 -> MNCallback.safeInvoke(callback, o as CommandError)
            15 -> MNCallback.safeInvoke(callback, o as CommandError)
            16 -> MNCallback.safeInvoke(callback, o as CommandError)
            17 -> MNCallback.safeInvoke(callback, o as CommandError)
            18 -> {
                val error = o as CommandError
                // Shows the error dialog first, then forwards the same error to the callback.
                DialogUtil.showError(error)
                callback!!.accept(error)
            }
            19 -> callback?.accept(o as CommandError)
            // String.toBoolean is true only for "true" in any letter case, so "TRUE" gives true
            // while "yes" or "1" give false.
            20 -> MNCallback.safeInvoke(callback, (o as String).toBoolean())
            21 -> {
                val error = o as CommandError
                Timber.e("Could not perform Welcome Checklist fetch: ${error.message}")
                callback!!.accept(error)
            }
            22 -> {
                val error = o as CommandError
                // Closes the loading dialog before the error is passed on.
                LoadingDialog.close()
                callback!!.accept(error)
            }
            23 -> MNCallback.safeInvoke(callback, o as ButtonGutterModel)
            24 -> MNCallback.safeInvoke(callback, o as ButtonGutterModel)
            25 -> MNCallback.safeInvoke(callback, o as TextGutterModel)
            26 -> MNCallback.safeInvoke(callback, o as AvatarGutterModel)
            27 -> MNCallback.safeInvoke(callback, o as TextGutterModel)
            28 -> MNCallback.safeInvoke(callback, o as PersonGutterModel)
            else -> MNCallback.safeInvoke(callback, o as IconGutterModel)
        }
    }
}
