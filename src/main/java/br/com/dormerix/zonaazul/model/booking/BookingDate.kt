package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BookingDate(
    var day: String? = null,
    var initialDateTime: String? = null,
    var finishDateTime: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookingDate>()
    }
}
