// Stand-in for androidx.core's private LocationManagerCompat.CancellableLocationListener, as the
// app's merged code names it: delivers the first location to its callback, or null on timeout.
package location

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import androidx.core.util.Consumer

class CancellableLocationListener(
    @JvmField val locationManager: LocationManager,
    @JvmField val handler: Handler,
    @JvmField var callback: Consumer<Location?>?,
) : LocationListener {
    @JvmField var cancelled = false
    @JvmField var timeoutRunnable: Runnable? = null

    override fun onLocationChanged(location: Location) {
        val callback = callback ?: return
        this.callback = null
        locationManager.removeUpdates(this)
        timeoutRunnable?.let(handler::removeCallbacks)
        callback.accept(location)
    }
}
