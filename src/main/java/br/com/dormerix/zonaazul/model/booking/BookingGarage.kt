/*
 * A garage's name, street address parts and a route URL, all nullable strings parcelled through
 * the CREATOR that jsonCreator builds.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookingGarage(
    var name: String? = null,
    var street: String? = null,
    var number: String? = null,
    var district: String? = null,
    var urlGarageRoute: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingGarage::class.java)
    }
}
