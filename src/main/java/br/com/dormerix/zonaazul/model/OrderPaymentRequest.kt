/*
 * Gathers the choices of a confirmed payment into one mutable data class that can be parceled
 * through CREATOR. Only useFunds is non-null, and it defaults to false.
 */
package br.com.dormerix.zonaazul.model

import java.math.BigDecimal

/** The payment the user confirmed on a payment screen. */
data class OrderPaymentRequest(
    var paymentMethod: PaymentMethod? = null,
    var productOrder: ProductOrder? = null,
    var methodId: Long? = null,
    var paymentMethodType: String? = null,
    var paymentType: String? = null,
    var redeemCode: String? = null,
    var tfa: String? = null,
    var token: String? = null,
    var tokenType: String? = null,
    var walletCardProcessor: String? = null,
    var walletCardType: String? = null,
    var walletAuthorizationAmount: BigDecimal? = null,
    var monthlyPayment: MonthlyPayment? = null,
    var marketPlaceId: Long? = null,
    var marketPlaceValue: Float? = null,
    var document: String? = null,
    var agency: String? = null,
    var account: String? = null,
    var issuer: String? = null,
    var useFunds: Boolean = false
) : JsonParcelable {
    /**
     * Calls the primary constructor naming only paymentMethod, so every other property takes its
     * default, and then sets useFunds. For example, OrderPaymentRequest(true) yields all nulls
     * with useFunds true.
     */
    constructor(useFunds: Boolean) : this(paymentMethod = null) {
        this.useFunds = useFunds
    }

    companion object {
        @JvmField
        val CREATOR = jsonCreator(OrderPaymentRequest::class.java)
    }
}
