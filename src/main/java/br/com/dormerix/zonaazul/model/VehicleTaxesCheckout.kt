package br.com.dormerix.zonaazul.model

/**
 * A vehicle's tax debits ready to be paid: the items, the totals, the payment options, the poll
 * asked before payment and, when one exists, the order already paying them. successMessage is
 * shown when there is nothing to pay.
 */
data class VehicleTaxesCheckout(
    var items: List<VehicleTaxes>? = null,
    var order: TaxDebitOrder? = null,
    var total: Float? = null,
    var subtotal: Float? = null,
    var totalDisplay: String? = null,
    var transactionCost: Float? = null,
    var serviceFee: Float? = null,
    var footerPaymentText: String? = null,
    var paymentEnabled: Boolean? = null,
    var hasPendingLicensing: Boolean? = null,
    var successMessage: SuccessMessage? = null,
    var poll: List<PollQuestions>? = null,
    var paymentOptions: List<PaymentOption>? = null,
    var preferredPaymentMethod: PaymentMethod? = null,
    /** Whether the payment options come with the checkout's single choice (false) or with each installment. */
    var singleChoice: Boolean? = null
) : JsonParcelable {

    data class SuccessMessage(
        val title: String? = null,
        val text: String? = null
    )

    companion object {
        @JvmField
        val CREATOR = jsonCreator(VehicleTaxesCheckout::class.java)
    }
}
