/*
 * Cancels one purchased bundle over the network when a cancel button is pressed, handling one of
 * two button types chosen by actionId. Both branches send the bundle's id to
 * NetworkPresenter.cancelBundle together with a success callback built from the bundle, the
 * fragment and a button-level callback, plus an error wrapper around that same button-level
 * callback. The two paths therefore share one object for the button's side of the outcome.
 */
package settings.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.features.settings.fragments.SettingsCancelFragment
import com.syrino.android.ui.components.LegacyButtonModel
import buttonactions.ButtonModelConsumer
import commandcallbacks.CommandCallbackWrapper
import legacybuttons.LegacyButtonCallback

import java.io.Serializable

class CancelBundleConsumer(
    private val fragment: SettingsCancelFragment,
    private val bundle: PurchasedBundleData,
    private val actionId: Int
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(obj: Any?) {
        // actionId 0 expects a LegacyButtonModel and any other value expects a ButtonModel. An
        // argument of the wrong type fails the cast with ClassCastException before any request is
        // sent.
        if (actionId == 0) {
            val legacyButtonModel = obj as LegacyButtonModel
            // The button enters its busy state before the request is issued, and nothing in this
            // method clears it again.
            legacyButtonModel.markBusy();
            val successCallback = LegacyButtonCallback(legacyButtonModel, 2);
            val bundleId = bundle.id;
            NetworkPresenter.cancelBundle(
                fragment, bundleId, CancelBundleSuccessCallback(
                    bundle,
                    fragment,
                    successCallback,
                    0
                ), CommandCallbackWrapper(20, successCallback)
            )
        } else {
            val buttonModel = obj as ButtonModel
            val buttonModelConsumer = ButtonModelConsumer(buttonModel, 3);
            val bundleId2 = bundle.id;
            NetworkPresenter.cancelBundle(
                fragment, bundleId2, CancelBundleSuccessCallback(
                    bundle,
                    fragment,
                    buttonModelConsumer,
                    0
                ), CommandCallbackWrapper(20, buttonModelConsumer)
            )
        }
    }
}
