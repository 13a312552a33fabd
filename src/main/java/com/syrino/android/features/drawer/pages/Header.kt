package com.syrino.android.features.drawer.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What the navigation drawer is opened on: the network and the signed-in member. */
class NavigationDrawerState(val networkName: String?, val memberName: String?)

/** The drawer's header: the network's name over the member's. */
@Composable
fun Header(state: NavigationDrawerState) = Column(Modifier.padding(16.dp)) {
    state.networkName?.let { Text(it) }
    state.memberName?.let { Text(it) }
}
