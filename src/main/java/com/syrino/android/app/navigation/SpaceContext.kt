package com.syrino.android.app.navigation

import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.launch

/** The space things are shown in ([spaceId] 0 and no [name]: the network); refreshNavStack takes the app to another space. */
class SpaceContext(val spaceId: Long = 0, val name: String = "") {
    fun refreshNavStack(spaceId: Long) {
        MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(spaceId, "search")) }
    }
}
