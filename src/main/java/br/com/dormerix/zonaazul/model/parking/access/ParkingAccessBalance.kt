/*
 * A balance per vehicle type with id, quantity and value; quantity defaults to 1 in the
 * constructor, and CREATOR comes from jsonCreator.
 */
package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ParkingAccessBalance(
    var id: Long? = null,
    var vehicleType: String? = null,
    var quantity: Int = 1,
    var value: Float? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingAccessBalance::class.java)
    }
}
