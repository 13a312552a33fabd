/*
 * Handles both outcomes of a bundle refetch, with caseIndex choosing the branch. Case 0 takes the
 * fetched PurchasedBundleData and stores it on the fragment. It then toasts the bundle's name and
 * rebuilds and re-renders the fragment's components. Any other index treats the value as a
 * CommandError, logs it and shows an error dialog. Both branches call markIdle on the button model
 * before anything is shown to the user.
 */
package settings.callbacks

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.utils.DialogUtil
import tasks.ImpressionCheckTask
import timber.log.Timber
import java.io.Serializable

// caseIndex selects which callback this instance performs
class BundleRefetchConsumer(
        val fragment: SettingsPlanFragment,
        val buttonModel: LegacyButtonModel,
        val caseIndex: Int
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(it: Any?) {
        when (caseIndex) {
            0 -> {
                // If the value is not a PurchasedBundleData, this cast throws ClassCastException.
                // The bundle must be assigned before the toast, because the toast reads
                // fragment.bundle.name.
                fragment.bundle = it as PurchasedBundleData
                buttonModel.markIdle()
                ToastUtil.showDefault(fragment.resolveString(R.string.resubscribed_template, fragment.bundle.name))
                // Clearing comes before onSetupComponents, and renderAndPopulate runs last, so the
                // rebuild starts from the bundle stored above.
                fragment.clearBodyComponents()
                fragment.onSetupComponents()
                fragment.post(ImpressionCheckTask(fragment, 23))
                fragment.renderAndPopulate()
            }

            else -> {
                it as CommandError
                buttonModel.markIdle()
                Timber.d("Could not refetch bundle: %s", it.message)
                DialogUtil.showError(it)
            }
        }
    }
}
