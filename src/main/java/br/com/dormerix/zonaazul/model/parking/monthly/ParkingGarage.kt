/*
 * Keeps a garage's two separate identifiers, id and garageId, and its name, all nullable; CREATOR
 * serves Android parceling.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ParkingGarage(
    var id: Long? = null,
    var garageId: Long? = null,
    var name: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingGarage::class.java)
    }
}
