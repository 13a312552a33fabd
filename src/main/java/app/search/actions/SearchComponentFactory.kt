/*
 * Builds one of three search components from the fragment on each call: index 0 gives the start
 * component, 1 the results component, and any other value the hashtag suggestions component.
 */
package app.search.actions

import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.ui.components.todo_base.BaseComponent

class SearchComponentFactory(val fragment: SearchFragment, val index: Int) : () -> BaseComponent<*, *> {
    override fun invoke(): BaseComponent<*, *> = when (index) {
        0 -> fragment.createStartSearchComponent()
        1 -> fragment.createSearchResultsComponent()
        else -> fragment.createHashtagSearchSuggestionsComponent()
    }
}
