/*
 * Serializable action that, when run, stores its sortType as the search model's current sort type,
 * so the sort fixed when the action was built is applied to that model later.
 */
package app.search.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.search.viewmodel.SearchFragmentModel

import java.io.Serializable

class SearchSortSelectAction(val searchModel: SearchFragmentModel, val sortType: SearchFragmentModel.SearchSort, val selector: Int) : MNAction, Serializable {
    override fun runThrows() {
        when (selector) {
            0 -> searchModel.currentSearchSortType = sortType
            1 -> searchModel.currentSearchSortType = sortType
            else -> searchModel.currentSearchSortType = sortType
        }
    }
}
