package com.syrino.android.data.models

import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.launch

/** Opens a tagged space's feed, through the navigation bus. */
internal object TagNavigation {
    @JvmStatic
    fun openFeed(id: Long) {
        MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(id, "tag")) }
    }
}
