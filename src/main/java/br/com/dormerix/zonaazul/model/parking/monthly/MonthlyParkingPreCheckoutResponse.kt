package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class MonthlyParkingPreCheckoutResponse(
    var id: Long? = null,
    var total: Float? = null,
    var legalPerson: LegalPerson? = null,
    var preferredPaymentMethod: br.com.dormerix.zonaazul.model.PaymentMethod? = null,
    /** The billing day the plan was priced with (the request's billingDay, as the server keeps it). */
    var billingDay: Int? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyParkingPreCheckoutResponse::class.java)
    }
}
