package br.com.dormerix.zonaazul.model

import java.math.BigDecimal

/**
 * Pays a fueling session: the amount, the payment method and its card or wallet data, and the
 * 3-D Secure fingerprint (paymentBody).
 */
data class FuelOrderRequest(
    val sessionId: Long? = null,
    val amount: Float? = null,
    val paymentMethodId: Long? = null,
    val token: String? = null,
    val cardToken: String? = null,
    val tfa: String? = null,
    val redeemCode: String? = null,
    val cardProcessor: String? = null,
    val cardType: String? = null,
    val authorizationAmount: BigDecimal? = null,
    val paymentBody: PaymentFingerprintBody? = null
)
