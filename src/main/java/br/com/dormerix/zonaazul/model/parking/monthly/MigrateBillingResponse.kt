/*
 * The billing result of a migration: plan line, discount lines, billing rows, total as a Float and
 * as text, protocol and next-payment message; Parcelable through JsonParcelable with a jsonCreator
 * CREATOR.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class MigrateBillingResponse(
    var plan: BillingValue? = null,
    var discounts: List<BillingValue>? = null,
    var billingItems: List<BillingItem>? = null,
    var total: Float? = null,
    var formattedTotal: String? = null,
    var protocol: String? = null,
    var nextPaymentMessage: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MigrateBillingResponse::class.java)
    }
}
