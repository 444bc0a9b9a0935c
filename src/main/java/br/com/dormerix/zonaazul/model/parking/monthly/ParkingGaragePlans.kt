package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A plan of a garage, for one type of vehicle. */
data class ParkingGaragePlans(
    var planId: Long? = null,
    var value: Float? = null,
    var originalFormattedValue: String? = null,
    var vehicleType: ParkingGaragePlans.VehicleType? = null,
    var uuid: String? = null
) : JsonParcelable {
    /** The kind of vehicle a plan covers (e.g. "CAR"). */
    data class VehicleType(var type: String? = null)
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingGaragePlans::class.java)
    }
}
