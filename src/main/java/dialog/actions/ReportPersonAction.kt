/*
 * Reports a person with a reason category chosen by kind; kind 0 and any unlisted kind instead
 * open the dialog where a category is picked.
 */
package dialog.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.models.Person
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class ReportPersonAction(val person: Person, val contentId: Long?, val reason: String?, val kind: Int) : MNAction, Serializable {

    override fun runThrows() {
        when (kind) {
            // Kinds 1 to 4 map to the category strings offensive, spam, impersonation and other,
            // while contentId and reason are passed through unchanged and either may be null.
            1 -> DialogUtil.reportPerson(person, "offensive", contentId, reason)
            2 -> DialogUtil.reportPerson(person, "spam", contentId, reason)
            3 -> DialogUtil.reportPerson(person, "impersonation", contentId, reason)
            4 -> DialogUtil.reportPerson(person, "other", contentId, reason)
            0 -> {
                Timber.d("Report Selected")
                DialogUtil.showReportPersonDialog(person, contentId, reason)
            }
            else -> DialogUtil.showReportPersonDialog(person, contentId, reason)
        }
    }
}
