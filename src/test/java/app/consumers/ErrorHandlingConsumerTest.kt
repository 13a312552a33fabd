/*
 * Robolectric tests for the two forms of ErrorHandlingConsumer. Built with a registration id, an
 * error makes the device register with the server again, and the error is then passed on to the
 * given consumer. Built with a URL, it reports true to its consumer and opens that URL with a
 * lowercased scheme. After each test the server stops and the RxJava hooks are reset.
 */
package app.consumers

import android.content.Context
import android.content.Intent
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.services.RegistrationIntentService
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class ErrorHandlingConsumerTest {
    private val server = AppServer(0)

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    @Test fun registrationErrorRegistersAgainAndForwardsError() {
        useServer(server.url())
        val app = RuntimeEnvironment.getApplication()
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        startMainActivity()
        RegistrationIntentService.skipRegistration = true
        val forwarded = mutableListOf<CommandError>()
        val error = CommandError(RuntimeException("push failed"))
        ErrorHandlingConsumer("push-1", MNConsumer { forwarded += it }).accept(error)
        // Advances the main looper by 100 ms so the posted re-registration and forwarding have run
        // before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals("push-1", server.devices[1L])
        assertSame(error, forwarded.single())
    }

    @Test fun urlErrorReportsTrueAndOpensUrlWithFixedScheme() {
        val activity = startMainActivity()
        val results = mutableListOf<Boolean>()
        // The URL's scheme is uppercase. The asserts below expect an ACTION_VIEW intent in which
        // only the scheme is lowered and the path keeps its case.
        ErrorHandlingConsumer(MNConsumer { results += it }, "HTTPS://example.org/Help").accept(CommandError(RuntimeException("no link")))
        assertEquals(listOf(true), results)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/Help", opened.dataString)
    }
}
