/*
 * Binds one Avatar into the component_avatar layout. Setup attaches the click listener and passes
 * the image view to AvatarImageBinder. Populating loads the picture and hands the two name views
 * to FullNameBinder and LastNameBinder.
 */
package ui.components2

import android.view.View
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.syrino.android.R
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.ui.components.AvatarBarComponent
import com.syrino.android.ui.components.todo_base.BaseComponent

/** One member in an avatar bar: picture over first and last name. */
class AvatarComponent(val avatar: Avatar, val parentComponent: AvatarBarComponent, val isSelf: Boolean) :
    BaseComponent<AvatarComponent, Avatar>(avatar) {
    override val layoutResource: Int get() = R.layout.component_avatar

    override fun onInitializeLayout(view: View) {
        view.setOnClickListener(AvatarClickListener(isSelf, this, avatar))
        AvatarImageBinder(this).invoke(find(R.id.image))
    }

    override fun onPopulateView() {
        // The greyed default avatar is shown while the image at avatar.imageUrl loads.
        find<ShapeableImageView>(R.id.image).load(avatar.imageUrl) { placeholder(R.drawable.greyed_default_avatar) }
        FullNameBinder(avatar, this).invoke(find(R.id.first_name))
        LastNameBinder(avatar, this).invoke(find(R.id.last_name))
    }
}
