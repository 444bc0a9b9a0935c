package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A section of a booking feature's page: its title and kind, and the places it lists. */
data class BookingSection(
    var title: String? = null,
    var type: String? = null,
    var items: List<BookingAvailabilityItem>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingSection::class.java)
    }
}
