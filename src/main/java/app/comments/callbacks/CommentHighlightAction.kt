/*
 * Runs one of two actions on a comment component, selected by `kind`. Kind 0 ends a highlight by
 * fading out the left bar and clearing the model's highlight flag. Every other kind re-renders the
 * component.
 */
package app.comments.callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.ui.utils.AnimationHelper
import java.io.Serializable

class CommentHighlightAction(
    val component: CommentComponent,
    val kind: Int
) : MNAction, Serializable {

    override fun runThrows() {
        when (kind) {
            0 -> {
                // The fade and flag reset apply only to parent comments; for other comments kind 0
                // does nothing.
                if (component.model.comment.isParent) {
                    AnimationHelper.fadeOut(component.binding.leftBar)
                    component.model.toggleHighlight(false)
                }
                return
            }
            else -> {
                component.renderAndPopulate()
                return
            }
        }
    }
}
