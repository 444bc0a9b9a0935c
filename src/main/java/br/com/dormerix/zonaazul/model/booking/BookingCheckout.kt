package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A booking's pre-checkout: the place, the total to pay for the window and the user's preferred (saved) card. */
class BookingCheckout(
    var localId: Long? = null,
    var total: Float? = null,
    var preferredPaymentMethod: br.com.dormerix.zonaazul.model.PaymentMethod? = null,
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingCheckout::class.java)
    }
}
