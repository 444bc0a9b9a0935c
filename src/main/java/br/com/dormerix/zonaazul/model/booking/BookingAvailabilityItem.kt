package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A kind of place that can be booked (garage, event), picked on the booking screens. */
data class BookingAvailabilityItem(
    var id: Long? = null,
    var localId: Long? = null,
    var title: String? = null,
    var type: String? = null,
    var plate: String? = null,
    var calendarType: String? = null,
    var eventType: String? = null,
    var timeZone: String? = null,
    var dates: List<BookingDate>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingAvailabilityItem::class.java)
    }
}
