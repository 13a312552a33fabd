/*
 * Shows a small dialog titled with the sorted-by string that lists the given space filter actions,
 * bolding the one that matches the search model's current sort type. Each action's title is
 * resolved through the fragment and compared with the top, newest and oldest sort labels. A label
 * match together with an equal current sort yields the bold navigation style, and every other
 * action gets the plain navigation style. Actions are added in list order, and the dialog is shown
 * only after all of them have been added.
 */
package app.search.actions

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.ButtonStyle
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.dialogs.SmallDialogBuilder

import java.io.Serializable

class SortOptionsDialogAction(
    val spaceFilterActions: ArrayList<ActionWithTitle>,
    val fragment: SearchFragment,
    val searchModel: SearchFragmentModel,
    val relevanceDescSortType: SearchFragmentModel.SearchSort,
    val dateCreatedDescSortType: SearchFragmentModel.SearchSort,
    val dateCreatedAscSortType: SearchFragmentModel.SearchSort) : MNConsumer<BadgeModel>, Serializable {
    override fun acceptThrows(model: BadgeModel) {
        SmallDialogBuilder()
            .withTitle(R.string.sorted_by)
            .apply {
                spaceFilterActions.forEach {
                    it.apply {
                        // Titles are compared as resolved strings, so a title has to equal one of
                        // the three sort labels exactly before it can be bolded.
                        val titleText = this.title.get(fragment)
                        // Bold only the action that matches the currently selected sort
                        val selectedStyle =
                            if (titleText == MNString.fromStringRes(R.string.top_sort).get(fragment))
                                when (searchModel.currentSearchSortType) {
                                    relevanceDescSortType -> ButtonStyle.NAVIGATION_BOLD
                                    else -> null
                                }
                            else if (titleText == MNString.fromStringRes(R.string.newest_sort).get(fragment))
                                when (searchModel.currentSearchSortType) {
                                    dateCreatedDescSortType -> ButtonStyle.NAVIGATION_BOLD
                                    else -> null
                                }
                            else if (titleText == MNString.fromStringRes(R.string.oldest_sort).get(fragment) )
                                when (searchModel.currentSearchSortType) {
                                    dateCreatedAscSortType -> ButtonStyle.NAVIGATION_BOLD
                                    else -> null
                                }
                            else null
                        // The style is overwritten on every show, so an action bolded earlier is
                        // reset to NAVIGATION once the current sort no longer matches it.
                        this.style = selectedStyle ?: ButtonStyle.NAVIGATION
                        addAction(this)
                    }
                }
            }
            .show()
    }
}
