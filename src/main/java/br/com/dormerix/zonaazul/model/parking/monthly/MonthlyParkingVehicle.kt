/*
 * Pairs a vehicle id with its registration plate, both nullable; CREATOR exposes the class to
 * Android parceling.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class MonthlyParkingVehicle(
    var id: Long? = null,
    var registrationPlate: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyParkingVehicle::class.java)
    }
}
