package com.syrino.android.contexts

import app.lambdas.ComposeLambdaDispatcher
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import android.hardware.SensorManager
import android.os.Bundle
import app.compose.DispatchingCallback
import app.dispatch.DispatchLambda
import com.google.android.play.core.appupdate.AppUpdateManager
import com.syrino.android.presenters.utils.ShakeDetector
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.LegacyConversationListFragment
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.syrino.android.features.payments.PaymentController
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.ui.utils.DialogUtil
import androidx.fragment.app.FragmentManager
import com.syrino.android.features.home.MainScreen
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.features.media.video.VideoManager
import com.syrino.android.features.spaces.SpacePageFragment
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding.Step
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import com.syrino.android.features.onboarding.external.screens.compose.MembershipStatusScreen
import com.syrino.android.features.onboarding.external.screens.compose.SocialAuthScreen
import com.syrino.android.features.onboarding.external.screens.start.splash.ExternalSplashFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalChooserComposeFragment
import com.syrino.android.features.onboarding.external.screens.SplashChooserTransitionFragment
import com.syrino.android.features.onboarding.external.screens.compose.SplashScreen
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * The app's one activity: it hosts every screen, starting with the splash, which boots the app and
 * moves on to the onboarding flow (the chooser, which grows out of the splash, then sign-up or
 * log-in) or straight to the main screen. Requests made from its
 * screens belong to it and end with it.
 */
class MainActivity : AppCompatActivity(), SubscriptionHandler {
    private val disposables = CompositeDisposable()
    val drawerState = DrawerState(DrawerValue.Closed)
    // Shaking the phone more than three times opens the bug filer while the app is in front.
    private val shakeDetector = ShakeDetector(DispatchingCallback(this, 0))
    internal val appUpdateManager = AppUpdateManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MBApplication.mainActivity = this
        if (savedInstanceState == null) ExternalOnboarding.step.value = Step.SPLASH
        // Each screen is laid over the main screen in the same container: it covers it and takes the taps on its blank parts.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: androidx.fragment.app.Fragment, v: android.view.View, savedInstanceState: Bundle?) {
                if (f.id == android.R.id.content) { if (v.background == null) v.setBackgroundColor(android.graphics.Color.WHITE); v.isClickable = true }
            }
        }, false)
        lifecycleScope.launch {
            MBApplication.navigationBus.commands.collect { command ->
                // A flex space (one with features) gets its full screen; another space its page.
                if (command is NavigateToSpace) NetworkPresenter.fetchSpace(this@MainActivity, command.spaceTagId, { space -> FragmentNavigator.showFragment(
                    if (space.has("features")) SolmeBexFragment.create(SolmeBex.from(space)) else SpacePageFragment.create(command.spaceTagId)) },
                    { command.onError?.accept(it) ?: DialogUtil.showError(it) })
                if (command is PopToNetworkRoot) MBApplication.mainActivity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        setContent {
            MNTheme {
                ModalNavigationDrawer(drawerContent = { ModalDrawerSheet(drawerState) {
                    val drawerScope = rememberCoroutineScope()
                    // Built again each time the drawer opens or closes, so it shows the network and member of that moment.
                    val header = remember(drawerState.targetValue) { ComposeLambdaDispatcher(NavigationDrawerState(Network.current().name, User.current().fullName), 11) }
                    (header as @Composable () -> Unit)()
                    NavigationDrawerItem(label = { Text(stringResource(R.string.purchases)) }, selected = false,
                        onClick = { drawerScope.launch { drawerState.close() }; PaymentController.launchPurchases {} })
                    NavigationDrawerItem(label = { Text(stringResource(R.string.welcome_checklist)) }, selected = false,
                        onClick = { drawerScope.launch { drawerState.close() }; FragmentNavigator.showFragment(WelcomeChecklistFragment()) })
                    NavigationDrawerItem(label = { Text(stringResource(R.string.report_a_bug)) }, selected = false,
                        onClick = { drawerScope.launch { drawerState.close() }; showBugFiler() })
                    NavigationDrawerItem(label = { Text(stringResource(R.string.profile)) }, selected = false, onClick = {
                        drawerScope.launch { drawerState.close() }
                        User.current().let { ProfileFragment.create(Person(it.id, it.name, false, false), it.followerCount).show() }
                    })
                    NavigationDrawerItem(label = { Text(stringResource(R.string.members)) }, selected = false, onClick = {
                        drawerScope.launch { drawerState.close() }; FragmentNavigator.showFragment(SpaceMembersFragment.create(Network.current()))
                    })
                    NavigationDrawerItem(label = { Text(stringResource(R.string.chats)) }, selected = false, onClick = {
                        drawerScope.launch { drawerState.close() }
                        FragmentNavigator.showFragment(if (Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.ANDROID_CHAT_COMPOSE_MIGRATION)) ConversationListFragment() else LegacyConversationListFragment())
                    })
                    NavigationDrawerItem(label = { Text(stringResource(R.string.watch_video)) }, selected = false,
                        onClick = { drawerScope.launch { drawerState.close() }; VideoManager.playLatest(this@MainActivity) })
                    NavigationDrawerItem(label = { Text(stringResource(R.string.settings)) }, selected = false,
                        onClick = { drawerScope.launch { drawerState.close() }; FragmentNavigator.showFragment(SettingsRootFragment()) })
                } }, drawerState = drawerState) {
                    var step by ExternalOnboarding.step
                    when (step) {
                        Step.SPLASH -> {
                            // The splash runs the boot, which moves on to the chooser or reroutes to the main screen.
                            val splash = remember { ExternalSplashFragmentModel() }
                            LaunchedEffect(splash) { splash.boot(this@MainActivity) }
                            val alpha by animateFloatAsState(if (splash.splashModel.fading) 0.4f else 1f, label = "splash fade")
                            Box(Modifier.alpha(alpha)) { SplashScreen(onAction = { splash.goForward() }) }
                        }
                        // The splash runs into the chooser (its buttons idle); once reached, the chooser's own buttons take over.
                        Step.CHOOSER -> {
                            val transition = remember { SplashChooserTransitionFragment() }
                            val screen = remember(transition.reached) {
                                if (transition.reached) ComposeLambdaDispatcher(ExternalChooserComposeFragment(), 13) else ComposeLambdaDispatcher(transition, 14)
                            }
                            (screen as @Composable () -> Unit)()
                        }
                        Step.SIGN_UP, Step.LOG_IN -> SocialAuthScreen(remember { BaseExternalSocialAuthFragmentModel(this@MainActivity) },
                            if (step == Step.SIGN_UP) R.string.sign_up_title else R.string.log_in_title)
                        Step.MEMBERSHIP_STATUS -> MembershipStatusScreen()
                        Step.MAIN -> MainScreen()
                    }
                }
            }
        }
        // A launch link waits for the boot to load the network and member (it opens on completion);
        // one that brings its own session opens it first.
        if (savedInstanceState == null) intent?.data?.let { val link = DeepLinkContext(it.toString())
            if (link.muat == null) DeepLinkRouter.deferredLink = link else DeepLinkRouter.open(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // During the boot, a link waits for it as a launch link does.
        intent.data?.let { val link = DeepLinkContext(it.toString())
            if (ExternalOnboarding.step.value == Step.SPLASH && link.muat == null) DeepLinkRouter.deferredLink = link else DeepLinkRouter.open(it) }
    }

    // Ad impressions are timed while the app is in front (once the remote config allows it).
    override fun onResume() {
        super.onResume()
        ImpressionsTracker.getInstance().resume()
        shakeDetector.start(getSystemService(SENSOR_SERVICE) as SensorManager)
        // An update that the store has downloaded is installed when the app comes to the front.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { DispatchLambda(appUpdateManager, 7)(it) }
    }

    override fun onPause() {
        ImpressionsTracker.getInstance().pause()
        shakeDetector.stop(getSystemService(SENSOR_SERVICE) as SensorManager)
        super.onPause()
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun openDrawer(animate: Boolean) {
        // The animation needs Compose's frame clock, which the UI dispatcher brings.
        lifecycleScope.launch(AndroidUiDispatcher.Main) { if (animate) drawerState.open() else drawerState.snapTo(DrawerValue.Open) }
    }

    /** Opens the bug report screen, where what went wrong is written and filed with the logs; a shake that goes on
     *  while it is shown opens no second one. */
    fun showBugFiler() {
        if (FragmentNavigator.currentFragment !is BugReporterFragment) FragmentNavigator.showFragment(BugReporterFragment())
    }

    override fun onDestroy() {
        if (MBApplication.mainActivity === this) MBApplication.mainActivity = null
        disposables.clear()
        // A spinner left up here would outlive this window (a rotation) and hold back the next one.
        if (com.syrino.android.ui.dialogs.LoadingDialog.host == null) com.syrino.android.ui.dialogs.LoadingDialog.close()
        super.onDestroy()
    }
}
