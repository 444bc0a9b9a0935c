/*
 * Wraps a nullable list of ParkingGarage entries; the list is null, not empty, when left unset.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ParkingMonthlyMigration(
    var garages: List<ParkingGarage>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingMonthlyMigration::class.java)
    }
}
