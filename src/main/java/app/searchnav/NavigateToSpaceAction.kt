/*
 * Sends a NavigateToSpace command on the application navigation bus for a search result's space
 * tag, labelled "space_page" for analytics, and suspends while the send runs.
 */
package app.searchnav

import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.search.components.SearchResultSpacePageComponent

internal suspend fun NavigateToSpaceAction(
    component: SearchResultSpacePageComponent,
) {
    MBApplication.navigationBus.send(
        NavigateToSpace(
            spaceTagId = component.model.postData.spaceTag.id,
            analyticsIdentifier = "space_page"
        )
    )
}
