package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BookedTicket(
    var type: String? = null,
    var order: BookingOrder? = null,
    var cancelation: BookingCancelation? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookedTicket>()
    }
}
