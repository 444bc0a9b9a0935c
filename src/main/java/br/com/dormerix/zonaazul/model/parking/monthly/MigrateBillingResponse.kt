package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class MigrateBillingResponse(
    var plan: BillingValue? = null,
    var discounts: List<BillingValue>? = null,
    var billingItems: List<BillingItem>? = null,
    var total: Float? = null,
    var formattedTotal: String? = null,
    var protocol: String? = null,
    var nextPaymentMessage: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<MigrateBillingResponse>()
    }
}
