package br.com.dormerix.zonaazul.model

import java.math.BigDecimal

/**
 * Creates the order that pays a vehicle's tax debits: the vehicle, the debit items paid (id), the
 * payment method and its wallet or card data, the installments chosen, the poll answers and the
 * 3-D Secure fingerprint. The licensing flow adds the CRLV document fields.
 */
class TaxOrderRequest : JsonParcelable {
    var id: List<Long>? = null
    var ticketId: String? = null
    var registrationPlate: String? = null
    var registrationCode: String? = null
    var ownersDocument: String? = null
    var state: String? = null
    var document: String? = null
    var paymentType: String? = null
    var paymentMethodId: Long? = null
    var redeemCode: String? = null
    var tfa: String? = null
    var token: String? = null
    var tokenType: String? = null
    var walletCardProcessor: String? = null
    var walletCardType: String? = null
    var walletAuthorizationAmount: BigDecimal? = null
    var subtotal: Float? = null
    var monthlyInstallments: Int? = null
    var monthlyInstallmentValue: Float? = null
    var poll: Map<String, String>? = null
    var fingerprint: PaymentFingerprintBody? = null
    var serviceFeeSegment: String? = null
    var crlvDocument: String? = null
    var crlvValue: Float? = null
    var crlvIncluded: Boolean? = null
    var originId: String? = null

    companion object {
        @JvmField
        val CREATOR = jsonCreator(TaxOrderRequest::class.java)
    }
}
