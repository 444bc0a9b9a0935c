package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

/** A booking order; its payment fields match those of an Order. */
data class BookingOrder(
    var id: Long? = null,
    var status: String? = null,
    var category: String? = null,
    var paymentType: String? = null,
    var qrCode: String? = null,
    var remainingTime: Long? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookingOrder>()
    }
}
