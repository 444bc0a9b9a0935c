package br.com.dormerix.zonaazul.model

import br.com.dormerix.zonaazul.model.parking.monthly.BillingInfo

/**
 * The toll tag home of a plate: the balance, the tag and its status, an order waiting for payment,
 * a billing configuration the issuer rejected, and one page of the statement (items). The flags
 * tell which steps the tag request offers.
 */
data class TollTagDashboard(
    var balance: Float? = null,
    var tagStatus: String? = null,
    var tagSerialNumber: String? = null,
    var tagOrderId: Long? = null,
    var tagOrder: TagOrder? = null,
    var tagReplacement: Boolean? = null,
    var pendingOrder: Order? = null,
    var rejectedBillingConfiguration: TollTagBillingConfiguration? = null,
    var billingInfo: BillingInfo? = null,
    var hasTransactions: Boolean? = null,
    var termsUrl: String? = null,
    var automaticRechargeEnabled: Boolean? = null,
    var earlyRechargeStepEnabled: Boolean? = null,
    var totalPages: Int? = null,
    var items: List<TollTagDashboardItem>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(TollTagDashboard::class.java)
    }
}
