package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BookingCheckout(
    var total: Float? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookingCheckout>()
    }
}
