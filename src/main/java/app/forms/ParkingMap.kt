package app.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.model.LatLng

/** A place picked on the parking map; [reset] drops it and [onDone] hears that the pick ended. */
class ParkingMap(@JvmField val onDone: (() -> Unit)? = null) {
    @JvmField val selected: MutableState<LatLng?> = mutableStateOf(null)

    fun reset() {
        selected.value = null
    }
}
