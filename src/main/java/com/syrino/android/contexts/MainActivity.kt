package com.syrino.android.contexts

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.onboarding.external.screens.compose.SplashScreen
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * The app's one activity: it hosts every screen, starting with the splash. Requests made from its
 * screens belong to it and end with it.
 */
class MainActivity : AppCompatActivity(), SubscriptionHandler {
    private val disposables = CompositeDisposable()
    val drawerState = DrawerState(DrawerValue.Closed)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MBApplication.mainActivity = this
        setContent {
            MNTheme {
                ModalNavigationDrawer(drawerContent = { ModalDrawerSheet {} }, drawerState = drawerState) {
                    SplashScreen()
                }
            }
        }
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun openDrawer(animate: Boolean) {
        lifecycleScope.launch { if (animate) drawerState.open() else drawerState.snapTo(DrawerValue.Open) }
    }

    override fun onDestroy() {
        if (MBApplication.mainActivity === this) MBApplication.mainActivity = null
        disposables.clear()
        super.onDestroy()
    }
}
