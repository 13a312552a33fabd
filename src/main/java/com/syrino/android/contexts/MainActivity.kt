package com.syrino.android.contexts

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreen
import com.syrino.android.features.onboarding.external.screens.compose.SplashScreen

/**
 * The app's one activity: it hosts every screen, starting with the splash. The splash's button
 * moves on to the onboarding chooser, which grows out of the splash.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MBApplication.mainActivity = this
        setContent {
            MNTheme {
                var chooser by rememberSaveable { mutableStateOf(false) }
                if (chooser) {
                    // The sign-up, log-in and explore screens the chooser leads to come with the onboarding flow.
                    ChooserScreen({}, {}, {}, isTransition = true)
                } else {
                    SplashScreen(onAction = { chooser = true })
                }
            }
        }
    }

    override fun onDestroy() {
        if (MBApplication.mainActivity === this) MBApplication.mainActivity = null
        super.onDestroy()
    }
}
