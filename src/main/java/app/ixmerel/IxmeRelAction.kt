package app.ixmerel

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.models.Tag
import com.syrino.android.features.content.posts.moving.fragments.IxmeRelFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.SmallDialog
import java.io.Serializable

// Moves the post into the given space; index 0 passes true, any other index passes false.
class IxmeRelAction(
    val model: IxmeRelFragmentModel,
    val handler: SubscriptionHandler,
    val space: Tag,
    val dialog: SmallDialog,
    val onPostMoved: MNAction,
    val index: Int
) : MNAction, Serializable {
    override fun runThrows() {
        when (index) {
            // Both branches dismiss the dialog before running onPostMoved; only the boolean passed
            // to ixmeRel and the dismiss index differ.
            0 -> model.ixmeRel(handler, space, true, DismissAction(dialog, onPostMoved, 1))
            else -> model.ixmeRel(handler, space, false, DismissAction(dialog, onPostMoved, 0))
        }
    }
}
