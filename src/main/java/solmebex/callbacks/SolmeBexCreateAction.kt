/*
 * Opens a creation screen for the fragment's primary space when run, with kind choosing what is
 * created: 0 shows a quick-post draft, 1 shows article creation through WebUiNavigator, and any
 * other value shows a poll draft.
 */
package solmebex.callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.webui.WebUiNavigator
import java.io.Serializable

class SolmeBexCreateAction(
    private val fragment: SolmeBexFragment,
    private val kind: Int
) : MNAction, Serializable {

    override fun runThrows() {
        when (kind) {
            0 -> {
                PostFragment.create(DraftQuickPost.createForSpace(fragment.primarySpaceContext)).show()
            }
            1 -> {
                WebUiNavigator.inSpace(fragment.primarySpaceContext).createArticle().show()
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so an unexpected value opens the poll
                // composer.
                PostFragment.create(DraftPoll.createForSpace(fragment.primarySpaceContext, "list")).show()
            }
        }
    }
}
