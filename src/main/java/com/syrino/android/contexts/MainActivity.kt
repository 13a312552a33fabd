package com.syrino.android.contexts

import android.os.Build
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.syrino.android.features.payments.PaymentController
import androidx.lifecycle.lifecycleScope
import com.syrino.android.BuildConfig
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.jira.JiraObjectData
import com.syrino.android.features.debug.bugreporter.JiraFiler
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreen
import com.syrino.android.features.onboarding.external.screens.compose.SplashScreen
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * The app's one activity: it hosts every screen, starting with the splash. The splash's button
 * moves on to the onboarding chooser, which grows out of the splash. Requests made from its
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
                ModalNavigationDrawer(drawerContent = { ModalDrawerSheet {
                    val drawerScope = rememberCoroutineScope()
                    NavigationDrawerItem(label = { Text(stringResource(R.string.purchases)) }, selected = false,
                        onClick = { drawerScope.launch { drawerState.close() }; PaymentController.launchPurchases {} })
                } }, drawerState = drawerState) {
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
        intent?.data?.let { DeepLinkRouter.open(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { DeepLinkRouter.open(it) }
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun openDrawer(animate: Boolean) {
        lifecycleScope.launch { if (animate) drawerState.open() else drawerState.snapTo(DrawerValue.Open) }
    }

    /** Asks what went wrong and files it, with the app's and device's versions attached, in Jira. */
    fun showBugFiler() {
        val title = EditText(this).apply { setHint(R.string.bug_title_hint) }
        AlertDialog.Builder(this).setTitle(R.string.report_a_bug).setView(title)
            .setPositiveButton(R.string.send) { _, _ ->
                val device = "App ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE}), Android ${Build.VERSION.RELEASE}, ${Build.MODEL}"
                val report = BugReport(title.text.toString(), device, listOf(BugReport.Attachment("device.txt", "text/plain", device.toByteArray())))
                JiraFiler.file(this, report,
                    MNConsumer { ToastUtil.showNeutral(MNString.fromStringRes(R.string.bug_report_filed_template, (it as JiraObjectData).key)) },
                    MNConsumer { DialogUtil.showError(it as CommandError) })
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroy() {
        if (MBApplication.mainActivity === this) MBApplication.mainActivity = null
        disposables.clear()
        super.onDestroy()
    }
}
