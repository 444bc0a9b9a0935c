/*
 * Holds the amounts as BillingValue lines and BillingItem rows, the candidate billing days, the
 * total both as a Float and preformatted, a protocol, a next-payment message and the LegalPerson
 * billed. It is Parcelable through JsonParcelable, with CREATOR built by jsonCreator.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** The first-billing summary of a monthly parking plan. */
data class BillingAlreadyOk(
    var remainingDays: BillingValue? = null,
    var nextMonth: BillingValue? = null,
    var mainDiscount: BillingValue? = null,
    var subtotal: BillingValue? = null,
    var plan: BillingValue? = null,
    var discounts: List<BillingValue>? = null,
    var billingItems: List<BillingItem>? = null,
    var bestBillingDays: List<Int>? = null,
    var total: Float? = null,
    var formattedTotal: String? = null,
    var protocol: String? = null,
    var nextPaymentMessage: String? = null,
    var legalPerson: LegalPerson? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BillingAlreadyOk::class.java)
    }
}
