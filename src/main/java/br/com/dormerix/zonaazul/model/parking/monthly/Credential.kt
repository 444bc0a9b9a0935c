/*
 * A credential id together with a MonthlyParkingOrder, Parcelable through JsonParcelable with a
 * jsonCreator CREATOR.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class Credential(
    var id: Long? = null,
    var order: MonthlyParkingOrder? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(Credential::class.java)
    }
}
