package com.syrino.android.features.notifications.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The member's notifications screen; the app has no notifications source yet, so its body is empty. */
class NotificationFragment : MBFragment() {
    /** The body under the screen's top bar, inside the Scaffold's padding. */
    val body: @Composable (PaddingValues) -> Unit = { Box(Modifier.padding(it).fillMaxSize()) }
    /** The center of the screen's title bar. */
    val title: @Composable () -> Unit = { Text(stringResource(R.string.notifications)) }
}
