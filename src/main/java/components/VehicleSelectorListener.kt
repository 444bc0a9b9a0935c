package components

/** Told when the vehicle selector closes. */
interface VehicleSelectorListener {
    fun onVehicleSelectorDismissed()
}
