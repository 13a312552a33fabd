/*
 * Refreshes the SolmeBexFragment each time this suspend callback receives an Indicators value,
 * without reading that value.
 */
package solmebex.callbacks

import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.indicators.api.Indicators

class SolmeBexRefreshCoroutine(
    private val fragment: SolmeBexFragment
) : suspend (Indicators) -> Unit {
    override suspend fun invoke(indicators: Indicators) {
        fragment.refresh()
    }
}
