package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BookingGarage(
    var name: String? = null,
    var street: String? = null,
    var number: String? = null,
    var district: String? = null,
    var urlGarageRoute: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookingGarage>()
    }
}
