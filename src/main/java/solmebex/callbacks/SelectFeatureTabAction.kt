/*
 * Selects the tab for featureName by matching it against each feature's toOwnableSpaceFeature
 * value, taking the first match; a feature that isn't found only logs.
 */
package solmebex.callbacks

import com.syrino.android.app.component.viewpager.TabLayoutModel
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import timber.log.Timber

class SelectFeatureTabAction(
    private val fragment: SolmeBexFragment,
    private val featureName: String
) : () -> Unit {
    override fun invoke() {
        val index = fragment.primarySpaceContext.features.indexOfFirst {
            it.toOwnableSpaceFeature() == featureName
        }

        if (index >= 0) {
            // When the tab is already selected, setSelectedTab is skipped and the adapter's
            // selectTab is called instead, so asking for the current feature still reaches the
            // adapter.
            if (index != (fragment.tabComponent.model as TabLayoutModel).selectedTabIndex) {
                Timber.d("Setting feature '$featureName' as selected!")
                (fragment.tabComponent.model as TabLayoutModel).setSelectedTab(index, true)
            }
            else {
                Timber.d("Feature '$featureName' is already selected!")
                fragment.tabAdapter.selectTab(index)
            }
        }
        else {
            Timber.d("Couldn't switch to feature '$featureName', it may not be enabled!")
        }
    }
}
