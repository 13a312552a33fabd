package bugreport.jira

import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    @Test fun bugFilerFilesTheIssueWithItsAttachment() {
        val activity = startMainActivity()
        activity.showBugFiler()
        frames()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog).setText("Feed is empty")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        frames()
        assertEquals("Feed is empty", jira.issues["BUG-1"]!!["summary"].asString)
        val device = String(jira.attachments["BUG-1"]!!["device.txt"]!!)
        assertTrue(device, device.startsWith("App 8.162.0"))
        assertEquals("Filed as BUG-1", ShadowToast.getTextOfLatestToast())
    }

    @Test fun failedUploadIsReportedAsAFailure() {
        val outcomes = mutableListOf<Any?>()
        val handler = SubscriptionHandler { }
        val report = BugReport("t", "d", listOf(BugReport.Attachment("a.txt", "text/plain", "x".toByteArray())))
        val results = JiraResultHandler(1, MNConsumer { outcomes += "filed" }, MNConsumer { outcomes += it })
        JiraUploadCallback(1, MNConsumer { outcomes += "no upload" }, report, handler, results)
            .accept(JiraObjectData().apply { key = "BUG-99" })
        frames()
        assertTrue(outcomes.toString(), outcomes.single() is CommandError)
    }

    private fun findEdit(dialog: AlertDialog): EditText {
        fun walk(v: android.view.View): EditText? = when (v) {
            is EditText -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        return walk(dialog.window!!.decorView)!!
    }
}
