/*
 * Robolectric tests of filing bug reports to the issue server whose URL is saved under jira_url.
 * The first test drives the bug filer screen end to end: the title, a device attachment and a log
 * attachment reach issue BUG-1, and a toast names the key. The second calls JiraUploadCallback
 * directly with an issue and checks that the failed upload reaches its consumer as a single
 * CommandError. IO work runs inline unless a test resets it, and all hooks are reset after each
 * test.
 */
package bugreport.jira

import android.content.Context
import android.os.Looper
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.data.json.jira.JiraObjectData
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import timber.log.Timber
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import reporting.JiraResultHandler
import standins.JiraServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JiraUploadTest {
    private val jira = JiraServer(0)

    @Before fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE)
            .edit().putString("jira_url", jira.url()).commit()
    }

    @After fun stop() { jira.stop(); RxJavaPlugins.reset() }

    /**
     * Five 16 ms steps of the main looper, about five frames.
     */
    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    @Test fun bugFilerFilesTheIssueWithTheDeviceAndTheLogs() {
        RxJavaPlugins.reset() // the logs are read off the main thread, as Room requires
        val activity = startMainActivity()
        // A log line written before filing, which must appear in the logcat attachment.
        Timber.i("feed loaded")
        activity.showBugFiler()
        frames()
        val reporter = activity.supportFragmentManager.fragments.last() as BugReporterFragment
        reporter.binding.titleEditText.setText("Feed is empty")
        reporter.binding.sendButton.performClick()
        // Waits, at most 200 rounds 50 ms apart, until BUG-1 has at least two attachments.
        repeat(200) { if ("BUG-1" !in jira.attachments || jira.attachments["BUG-1"]!!.size < 2) { Thread.sleep(50); frames() } }
        assertEquals("Feed is empty", jira.issues["BUG-1"]!!["summary"].asString)
        val device = String(jira.attachments["BUG-1"]!!["device.txt"]!!)
        // The device attachment must begin with the app's version line.
        assertTrue(device, device.startsWith("App 8.162.0"))
        assertTrue(String(jira.attachments["BUG-1"]!!["logcat.txt"]!!).contains("feed loaded"))
        repeat(200) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(50); frames() } }
        assertEquals("Filed as BUG-1", ShadowToast.getTextOfLatestToast())
    }

    @Test fun failedUploadIsReportedAsAFailure() {
        val outcomes = mutableListOf<Any?>()
        val handler = SubscriptionHandler { }
        val report = BugReport("t", "d", listOf(BugReport.Attachment("a.txt", "text/plain", "x".toByteArray())))
        // Only the last consumer records its argument, so a CommandError in outcomes can only have
        // come through it.
        val results = JiraResultHandler(1, MNConsumer { outcomes += "filed" }, MNConsumer { outcomes += it })
        JiraUploadCallback(1, MNConsumer { outcomes += "no upload" }, report, handler, results)
            .accept(JiraObjectData().apply { key = "BUG-99" })
        frames()
        assertTrue(outcomes.toString(), outcomes.single() is CommandError)
    }
}
