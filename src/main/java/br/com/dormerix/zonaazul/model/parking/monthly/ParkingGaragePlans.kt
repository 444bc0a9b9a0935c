package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ParkingGaragePlans(
    var planId: Long? = null,
    var value: Float? = null,
    var originalFormattedValue: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingGaragePlans::class.java)
    }
}
