/*
 * Routes comment UI callbacks to a comment component's model, choosing the action by the integer
 * `kind` fixed at construction. Each kind casts the incoming value to the type its callback
 * supplies, so a wrong value type throws a ClassCastException. Kinds 0 to 5 react to taps on the
 * comment's image, attribution or action icons. Any other kind handles a failed command. The class
 * is Serializable, so the component it holds is serialized along with it.
 */
package app.comments.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.comments.views.CommentActionView
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.dialogs.ViewImageDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

class CommentActionConsumer(
    val component: CommentComponent,
    val kind: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(o: Any?) {
        when (kind) {
            0 -> {
                val model = o as MediaAttachmentModel
                // The dialog is built from the comment's own full-size image URL rather than from
                // the attachment passed in.
                ViewImageDialog.createUsingUrl((component.model as CommentModel).comment.fullSizeImageUrl).show()
                return
            }
            1 -> {
                val model = o as AttributionModel
                // Kinds 1 to 5 forward the click only while the comment's video is not processing,
                // so taps during processing are silently dropped.
                if (!(component.model as CommentModel).comment.isVideoProcessing) {
                    (component.model as CommentModel).signalAttributionClick()
                }
                return
            }
            2 -> {
                val view = o as CommentActionView
                if (!(component.model as CommentModel).comment.isVideoProcessing) {
                    (component.model as CommentModel).signalCheerIconClick()
                }
                return
            }
            3 -> {
                val view = o as CommentActionView
                if (!(component.model as CommentModel).comment.isVideoProcessing) {
                    (component.model as CommentModel).signalReplyIconClick()
                }
                return
            }
            4 -> {
                val view = o as CommentActionView
                if (!(component.model as CommentModel).comment.isVideoProcessing) {
                    (component.model as CommentModel).signalReplyClick()
                }
                return
            }
            5 -> {
                val view = o as CommentActionView
                if (!(component.model as CommentModel).comment.isVideoProcessing) {
                    (component.model as CommentModel).signalOptionsClick()
                }
                return
            }
            else -> {
                val e = o as CommandError
                (component.model as CommentModel).markIdle()
                DialogUtil.showError(e)
                return
            }
        }
    }
}
