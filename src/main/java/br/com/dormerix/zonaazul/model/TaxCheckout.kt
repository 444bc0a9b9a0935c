package br.com.dormerix.zonaazul.model

/**
 * Reply to a tag pre-checkout: the summary items, the totals, the preferred payment method, the
 * payment type to use (action) and whether anything is left to pay.
 */
data class TaxCheckout(
    val message: Message? = null,
    val items: List<VehicleTaxes>? = null,
    val total: Float? = null,
    val subtotal: Float? = null,
    val serviceFee: Float? = null,
    val action: String? = null,
    val needsPayment: Boolean? = null,
    val preferredPaymentMethod: PaymentMethod? = null
)
