package com.syrino.android.features.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.handlers.TitleActionConsumer
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.User
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel

/** The main screen onboarding ends on: a title bar whose drawer icon opens the drawer, and the tabs. */
@Composable
fun MainScreen() {
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize()) {
        Row {
            IconButton({ TitleActionConsumer(15).accept(IconGutterModel()) }) {
                Icon(Icons.Filled.Menu, stringResource(R.string.open_drawer))
            }
            Text(Network.current().name.orEmpty())
        }
        TabRow(tab) {
            Tab(tab == 0, { tab = 0 }, text = { Text(stringResource(R.string.home)) })
        }
        when (tab) {
            else -> Text(stringResource(R.string.welcome_template, User.current().name ?: stringResource(R.string.guest)))
        }
    }
}
