package notifications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import com.syrino.android.features.notifications.screens.NotificationFragment

/** The notifications screen's body (compiled form of a composable lambda taking the Scaffold's padding). */
@Suppress("UNCHECKED_CAST")
class NotificationScreenContent(private val fragment: NotificationFragment) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) =
        (fragment.body as (PaddingValues, Composer, Int) -> Unit).invoke(padding, composer, changed)
}

/** A Scaffold top bar that draws the given composable content (compiled form, kind 3). */
@Suppress("UNCHECKED_CAST")
class TopBarContent(@Suppress("UNUSED_PARAMETER") kind: Int, private val content: Function2<*, *, *>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
