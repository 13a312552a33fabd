package com.syrino.android.features.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.handlers.ClickDispatchConsumer
import app.handlers.DrawerIconUpdater
import app.handlers.TitleActionConsumer
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.PromptFeedView
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The main screen onboarding ends on: a title bar whose drawer icon opens the drawer (with a dot
 * while any space has new activity) and opens search, then the tabs.
 */
@Composable
fun MainScreen() {
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val title = remember {
        TitleComponent(context, TitleModel(Network.current().name.orEmpty(),
            IconGutterModel(android.R.drawable.ic_menu_sort_by_size, isDrawerIcon = true), ClickDispatchConsumer(0, TitleActionConsumer(15))))
    }
    LaunchedEffect(title) {
        AppSession.token?.let { session ->
            NetworkPresenter.fetchIndicators(FragmentNavigator.subscriptionHandler, session,
                { scope.launch { DrawerIconUpdater(title)(it) } }, { Timber.d(it) })
        }
    }
    Column(Modifier.fillMaxSize()) {
        Row {
            AndroidView({ title.rootView }, Modifier.weight(1f))
            IconButton({ FragmentNavigator.showFragment(SearchFragment()) }) {
                Icon(Icons.Filled.Search, stringResource(R.string.search))
            }
        }
        TabRow(tab) {
            Tab(tab == 0, { tab = 0 }, text = { Text(stringResource(R.string.home)) })
        }
        Text(stringResource(R.string.welcome_template, User.current().name ?: stringResource(R.string.guest)))
        AndroidView(::PromptFeedView, Modifier.weight(1f))
    }
}
