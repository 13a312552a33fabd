/*
 * Holds the badge rows as Compose state and pairs them with the loading flag and space name for
 * the screen.
 */
package com.syrino.android.features.badges.components.models

import androidx.compose.runtime.mutableStateListOf
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel

/** The badges a list shows; refresh takes them from its source. */
class BadgeListModel(private val source: SimpleIndexablePageableModel<BadgeDetailPopupModel>) {
    /**
     * A snapshot list, so composables reading it recompose when refresh changes it.
     */
    val items = mutableStateListOf<BadgeDetailPopupModel>()

    fun refresh() {
        // Clearing first makes each refresh replace the rows instead of appending to them.
        items.clear()
        items.addAll(source.items)
    }
}

data class BadgeListScreenModel(
    val list: BadgeListModel,
    val isLoading: Boolean,
    val parentSpaceName: String? = null,
)
