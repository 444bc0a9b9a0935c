package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import geo.LocationCallback
import org.greenrobot.eventbus.EventBus

/**
 * The device's location for the whole app: asks Play services' fused location provider for a fix,
 * keeps the last one, and posts [LocationReceivedEvent] for each fix (or
 * [RequestLocationErrorEvent] when none could be had) on the default event bus.
 */
class LocationClient private constructor(private val context: Context) {

    /** The last fix received; null before the first or after a request that gave none. */
    @JvmField
    var lastLocation: Location? = null

    companion object {
        private const val TAG = "LocationClient"

        /** Half the side of the square around the last fix that [bounds] gives, in degrees (about 1 km). */
        private const val REGION_HALF_SIDE = 0.01

        @Volatile
        private var instance: LocationClient? = null

        @JvmStatic
        fun getInstance(context: Context): LocationClient =
            instance ?: synchronized(this) {
                instance ?: LocationClient(context.applicationContext ?: context).also { instance = it }
            }
    }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for a current fix, precise when [highAccuracy], and hands it to [callback] (null when the
     * provider had none). Without the location permission nothing is asked and only
     * [RequestLocationErrorEvent] is posted.
     */
    fun requestLocation(callback: LocationCallback?, highAccuracy: Boolean) {
        if (!hasPermission()) {
            EventBus.getDefault().post(RequestLocationErrorEvent())
            return
        }
        val priority = if (highAccuracy) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        try {
            LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(priority, null)
                .addOnCompleteListener { task ->
                    val location = if (task.isSuccessful) task.result else null
                    if (location == null) Log.w(TAG, "No location", task.exception)
                    updateLocation(location)
                    callback?.onLocationChanged(location)
                }
        } catch (e: SecurityException) {
            EventBus.getDefault().post(RequestLocationErrorEvent())
        }
    }

    /** Keeps [location] as the last fix and posts it; a null fix clears the last one and posts the error. */
    fun updateLocation(location: Location?) {
        lastLocation = location
        if (location != null) {
            EventBus.getDefault().post(LocationReceivedEvent(location))
        } else {
            EventBus.getDefault().post(RequestLocationErrorEvent())
        }
    }

    /** The area around the last fix that the maps centre on, or null before any fix. */
    fun bounds(): LatLngBounds? {
        val location = lastLocation ?: return null
        return LatLngBounds(
            LatLng(location.latitude - REGION_HALF_SIDE, location.longitude - REGION_HALF_SIDE),
            LatLng(location.latitude + REGION_HALF_SIDE, location.longitude + REGION_HALF_SIDE),
        )
    }
}
