package br.com.dormerix.zonaazul.model

/** One way to pay a checkout (card, PIX, bank slip) with its totals. */
data class PaymentOption(
    var paymentType: String? = null,
    var total: Float? = null,
    var totalDisplay: String? = null,
    var subtotal: Float? = null,
    var serviceFee: Float? = null,
    var discount: Float? = null,
    var transactionCost: Float? = null,
    var redeem: Redeem? = null,
    var preferredPaymentMethod: PaymentMethod? = null,
    var monthlyPayments: List<MonthlyPayment>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentOption::class.java)
    }
}
