/*
 * Checks two settings callbacks on a started MainActivity. One is a sync result that clears a
 * row's busy flag and then either toasts or shows an error dialog; the other is the toast after an
 * email change.
 */
package settings.callbacks

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import android.os.Looper
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.ui.components.NavigationButtonModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsCallbacksTest {
    @Test fun syncResultIdlesTheRowThenToastsOrShowsTheError() {
        startMainActivity()
        val row = NavigationButtonModel(MNString.fromString("Purchases"), R.drawable.arrow_back_24).apply { markBusy() }
        // A result with no error counts as success and toasts Synced.
        MarkIdleConsumer(row, 0).accept(AppSessionResult(null))
        assertFalse(row.isBusy)
        assertEquals("Synced", ShadowToast.getTextOfLatestToast())
        row.markBusy()
        MarkIdleConsumer(row, 0).accept(AppSessionResult(CommandError(RuntimeException("offline"))))
        // The looper is idled before the error dialog is checked, whereas the success toast is
        // checked without idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row.isBusy)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun emailChangeIsConfirmed() {
        startMainActivity()
        // Constructing the action is enough to show the toast; no run call is made.
        EmailUpdatedAction()
        assertEquals("Email updated", ShadowToast.getTextOfLatestToast())
    }
}
