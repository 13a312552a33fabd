/*
 * Marks a comment component's model dirty when the captured event is a user update, so the comment
 * is refreshed with the new user data.
 */
package app.comments.callbacks

import com.syrino.android.app.events.Event
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.user.api.UserUpdatedEvent
import com.syrino.android.ui.components.todo_base.BaseComponentModel

class CommentUserUpdateLambda(
    private val component: CommentComponent,
    private val event: Event
) {

    operator fun invoke() {
        // Any other event type is ignored without error.
        if (event is UserUpdatedEvent) {
            val model: BaseComponentModel<*> = component.model
            model.markDirty()
        }
    }
}
