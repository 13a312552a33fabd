/*
 * Forwards an avatar click to the parent component's model, but drops it when isSelf is true.
 */
package ui.components2

import android.view.View

import com.syrino.android.data.models.shared.Avatar

class AvatarClickListener(
    val isSelf: Boolean,
    val owner: AvatarComponent,
    val avatar: Avatar
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!isSelf) {
            owner.parentComponent.model.signalAvatarClick(avatar)
        }
    }
}
