/*
 * Pairs a bookable item with the fares offered for it; both may be null, and parcelling goes
 * through jsonCreator.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookingAvailability(
    var item: BookingAvailabilityItem? = null,
    var fares: List<BookingFare>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingAvailability::class.java)
    }
}
