/*
 * Handles clicks in a SolmeBexFragment header, with kind, fixed at construction, choosing the
 * action for the primary space. The actions are showing the background image, opening the space's
 * more menu, starting event creation, or opening the invite screen for any kind above 3.
 */
package solmebex.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.dialogs.ViewImageDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

class SolmeBexHeaderClickConsumer(
    private val fragment: SolmeBexFragment,
    private val kind: Int
) : MNConsumer<Any>, Serializable {

    override fun acceptThrows(value: Any) {
        when (kind) {
            0 -> {
                // Kind 0 opens the background image only after the collapsing header's title has
                // faded out, while kind 2 opens it whenever the space has one.
                if (fragment.primarySpaceContext.hasBackgroundImage && fragment.collapsingHeader.isTitleFadedOut()) {
                    ViewImageDialog.createUsingUrl(fragment.primarySpaceContext.backgroundImageUrl).show()
                }
            }
            1 -> {
                DialogUtil.showSpaceMoreMenu(fragment.primarySpaceContext)
            }
            2 -> {
                if (fragment.primarySpaceContext.hasBackgroundImage) {
                    ViewImageDialog.createUsingUrl(fragment.primarySpaceContext.backgroundImageUrl).show()
                }
            }
            3 -> {
                WebUiNavigator.inSpace(fragment.primarySpaceContext).createEvent().show()
            }
            else -> {
                InviteFragment.createForSpace(fragment.primarySpaceContext.id).show()
            }
        }
    }
}
