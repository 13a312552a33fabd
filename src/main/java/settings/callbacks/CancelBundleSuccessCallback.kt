package settings.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.settings.fragments.SettingsCancelFragment
import timber.log.Timber
import java.io.Serializable

/** The subscription to [bundle] is cancelled: the button is done, the member is told and refreshed, and the cancel screen closes. */
class CancelBundleSuccessCallback(
    val bundle: PurchasedBundleData,
    val fragment: SettingsCancelFragment,
    val buttonCallback: MNConsumer<Any?>,
    val kind: Int
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        Timber.d("Cancelled subscription to %s", bundle.name)
        buttonCallback.accept(value)
        SettingsActionHandler(8).accept(true)
        PaymentController.onBundleBuyOrCancel { if (fragment.isAdded) FragmentNavigator.handleBackPressed() }
    }
}
