package notifications

import androidx.compose.runtime.Composer
import com.syrino.android.features.notifications.screens.NotificationFragment

/** The notifications title's center slot (compiled form of a composable lambda with a receiver). */
@Suppress("UNCHECKED_CAST")
class NotificationTitleContent(private val fragment: NotificationFragment) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        (fragment.title as (Composer, Int) -> Unit).invoke(composer, changed)
}
