package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookingCheckout(
    var total: Float? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingCheckout::class.java)
    }
}
