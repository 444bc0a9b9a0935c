/*
 * Holds payment data for a monthly parking purchase. Every field is nullable with a null default,
 * so a caller fills only the fields its payment type needs. Unlike the models beside it, it
 * implements no parcel interface and has no CREATOR.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

data class MonthlyParkingOrderRequest(
    var preCheckoutId: Long? = null,
    var paymentType: String? = null,
    var paymentMethodId: Long? = null,
    var paymentMethodType: String? = null,
    var token: String? = null,
    var tokenType: String? = null,
    var tfa: String? = null,
    var redeemCode: String? = null,
    var walletCardProcessor: String? = null,
    var walletCardType: String? = null,
    var walletAuthorizationAmount: Float? = null,
    var paymentFingerprint: br.com.dormerix.zonaazul.model.PaymentFingerprintBody? = null
)
