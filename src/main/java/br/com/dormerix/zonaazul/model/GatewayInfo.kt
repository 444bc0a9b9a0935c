/*
 * Pairs a gateway name with its fingerprint data; both default to null.
 */
package br.com.dormerix.zonaazul.model

data class GatewayInfo(
    var gateway: String? = null,
    var fingerprintData: PaymentFingerprint? = null
)
