/*
 * Applies the result of an attendee page fetch to a shared LiveSelectableAttendees state, with
 * mode 0 reading the argument as the fetched list and any other mode reading it as a CommandError.
 * Success appends each item as a selectable model and passes the item count on to the wrapped
 * callback. Failure steps the page counter back by one and passes the error on.
 */
package features.live

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.live.components.LiveSelectableAttendeeModel
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.models.LiveSelectableAttendees
import timber.log.Timber
import java.io.Serializable

class LiveAttendeesFetchCallback(
    val attendees: LiveSelectableAttendees,
    val callback: MNConsumer<Any>,
    val mode: Int
) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(arg: Any) {
        when (mode) {
            0 -> {
                val items = arg as List<*>
                Timber.d("Fetched ${items.size} Members...")

                // Any non-empty page, even one of a single item, leaves hasNext true; only an
                // empty page sets it false.
                attendees.hasNext = items.isNotEmpty()

                attendees.startMembers.addAll(items.map { item ->
                    LiveSelectableAttendeeModel.create(item as LiveAttendeeData)
                })

                MNCallback.safeInvoke(callback, items.size)
            }
            else -> {
                val error = arg as CommandError
                Timber.e("Could not perform members fetch: ${error.message}")

                // Roll back the page so the failed page is fetched again
                attendees.page -= 1

                MNCallback.safeInvoke(callback, error)
            }
        }
    }
}
