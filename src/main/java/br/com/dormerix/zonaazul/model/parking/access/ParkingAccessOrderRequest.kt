/*
 * Body for a parking access order: vehicle category and vehicle, payment method id and type,
 * redeem code, tfa, token, wallet card data with a BigDecimal authorization amount, a payment
 * fingerprint, and document, agency, account and issuer strings. Every field is a nullable var, so
 * each can be left unset.
 */
package br.com.dormerix.zonaazul.model.parking.access

import java.math.BigDecimal

data class ParkingAccessOrderRequest(
    var vehicleCategoryId: Int? = null,
    var vehicle: String? = null,
    var methodId: Long? = null,
    var paymentMethodType: String? = null,
    var redeemCode: String? = null,
    var tfa: String? = null,
    var token: String? = null,
    var tokenType: String? = null,
    var walletCardProcessor: String? = null,
    var walletCardType: String? = null,
    var walletAuthorizationAmount: BigDecimal? = null,
    var paymentFingerprint: br.com.dormerix.zonaazul.model.PaymentFingerprintBody? = null,
    var document: String? = null,
    var agency: String? = null,
    var account: String? = null,
    var issuer: String? = null
)
