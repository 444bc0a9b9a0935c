package br.com.dormerix.zonaazul.model

import java.math.BigDecimal

/** Buys wallet balance. */
data class WalletOrderRequest(
    var amount: Float? = null,
    var paymentMethodId: Long? = null,
    var paymentType: String? = null,
    var redeemCode: String? = null,
    var tfa: String? = null,
    var token: String? = null,
    var tokenType: String? = null,
    var walletCardProcessor: String? = null,
    var walletCardType: String? = null,
    var walletAuthorizationAmount: BigDecimal? = null,
    var document: String? = null,
    var agency: String? = null,
    var account: String? = null,
    var issuer: String? = null
)
