/*
 * One fare with its id, its total and the garage it applies to, parcelled through the CREATOR
 * built by jsonCreator.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookingFare(
    var id: Long? = null,
    var total: Float? = null,
    var garage: BookingGarage? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingFare::class.java)
    }
}
