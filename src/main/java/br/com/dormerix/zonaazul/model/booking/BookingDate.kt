/*
 * One bookable day with the start and end of its window, all kept as strings, parcelled through a
 * jsonCreator-built CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookingDate(
    var day: String? = null,
    var initialDateTime: String? = null,
    var finishDateTime: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingDate::class.java)
    }
}
