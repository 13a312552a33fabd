package imaging

import android.graphics.Bitmap
import app.ui.callbacks.CallbackRunnable
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.screens.ProfileEditFragment

/** The member's cover loaded: the profile editor shows it with the profile, and its parallel task goes on. */
class BackgroundImageLoadCallback(private val fragment: ProfileEditFragment, private val user: User, private val mode: Int, private val continueTask: MNAction) : MNConsumer<Bitmap> {
    override fun acceptThrows(image: Bitmap) {
        if (fragment.view != null) { fragment.setBackgroundImage(image); CallbackRunnable(fragment, user, 3).run() }
        continueTask.run()
    }
}
