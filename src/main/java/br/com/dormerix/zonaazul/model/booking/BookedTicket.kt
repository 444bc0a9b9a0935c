/*
 * Groups a booked ticket's type with its order, vehicle and cancellation terms, all nullable, and
 * parcels them through a jsonCreator-built CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookedTicket(
    var type: String? = null,
    var order: BookingOrder? = null,
    var vehicle: br.com.dormerix.zonaazul.model.Vehicle? = null,
    var cancelation: BookingCancelation? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookedTicket::class.java)
    }
}
