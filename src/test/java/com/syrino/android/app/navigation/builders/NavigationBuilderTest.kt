/*
 * Drives NavigationBuilder through a small subclass whose launch step reports either success or a
 * given CommandError. It checks that go() has the spinner dialog showing during the launch step
 * and dismissed afterwards, and that the success or error handler receives the outcome. It also
 * checks that a later error-handler call replaces an earlier one. The main activity is a static
 * field on MBApplication, so it is cleared after every test to keep it from leaking into the next.
 */
package com.syrino.android.app.navigation.builders

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import errorhandlers.LoggingErrorHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NavigationBuilderTest {
    @After fun forgetActivity() { MBApplication.mainActivity = null }

    /** Reports [error] if set, else success; records whether the spinner was up meanwhile. */
    class Launch(private val error: CommandError? = null) : NavigationBuilder<Launch>() {
        /**
         * Read from the latest Robolectric dialog at launch time, so it tells whether go() put the
         * spinner up before calling loadDependenciesAndLaunch.
         */
        var spinnerShown = false
        override fun loadDependenciesAndLaunch() {
            spinnerShown = ShadowDialog.getLatestDialog()?.isShowing == true
            if (error == null) onSuccess() else onFailure(error)
        }
    }

    @Test
    fun goShowsTheSpinnerThenRunsSuccessOrError() {
        // The activity is only attached: the spinner needs a window, not the splash screen.
        MBApplication.mainActivity = Robolectric.buildActivity(MainActivity::class.java).get()
        var succeeded = false
        val ok = Launch().withSpinner(true).withSuccessHandler(MNAction { succeeded = true })
        ok.go()
        assertTrue(ok.spinnerShown && succeeded)
        // After success the spinner is still the latest dialog but no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val error = CommandError(IllegalStateException("offline"))
        var received: CommandError? = null
        val failing = Launch(error).withSpinner(true).withErrorHandler(MNConsumer { received = it })
        failing.go()
        assertTrue(failing.spinnerShown)
        assertSame(error, received)
        // The failure path dismisses the spinner too, after handing the very same CommandError to
        // the consumer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun lastErrorHandlerWinsAndNoHandlerIsFine() {
        var called = false
        // withLoggingErrorHandler comes last, so it replaces the MNConsumer, the failure only
        // reaches the logging handler, and called stays false.
        val launch = Launch(CommandError(RuntimeException("x")))
            .withErrorHandler(MNConsumer { called = true })
            .withLoggingErrorHandler()
        launch.go()
        assertFalse(called)
        assertTrue(launch.errorHandler is LoggingErrorHandler)

        // No spinner asked for, no handler set: failure and success just return.
        Launch(CommandError(RuntimeException("y"))).go()
        Launch().go()
        // Neither launch asked for the spinner, so no dialog was ever created.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
