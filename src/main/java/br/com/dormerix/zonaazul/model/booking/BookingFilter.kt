package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BookingFilter(
    var title: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookingFilter>()
    }
}
