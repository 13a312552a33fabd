/*
 * Works as a component factory for the move-post fragment, reading its models from the fragment's
 * fragmentModel each time it is invoked.
 */
package app.ixmerel

import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.features.content.posts.moving.fragments.IxmeRelFragment
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.recycler.RecyclerComponent

// Builds the move-post screen's recycler, search bar or title component, chosen by index.
class IxmeRelComponents(
    val fragment: IxmeRelFragment,
    val index: Int
) : () -> Any {
    /**
     * Each call builds a new component from the model current at that moment. Only 0 and 1 are
     * matched exactly; any other value yields the title.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> RecyclerComponent(fragment.fragmentModel.recyclerModel)
            1 -> SearchBarComponent(fragment.fragmentModel.searchBarModel)
            else -> TitleComponent(fragment.fragmentModel.titleModel)
        }
    }
}
