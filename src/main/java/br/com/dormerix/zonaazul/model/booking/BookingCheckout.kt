package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A booking's pre-checkout: the place and the total to pay for the window. */
class BookingCheckout(
    var localId: Long? = null,
    var total: Float? = null,
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingCheckout::class.java)
    }
}
