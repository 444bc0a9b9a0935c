package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

class BookingCheckout : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingCheckout::class.java)
    }
}
