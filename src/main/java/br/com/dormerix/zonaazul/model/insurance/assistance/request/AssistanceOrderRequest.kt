/*
 * Request body for ordering an assistance package: package id, payment method id, plate prefix,
 * tfa value and payment fingerprint, all nullable.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance.request

import br.com.dormerix.zonaazul.model.PaymentFingerprintBody

class AssistanceOrderRequest(
    val packageId: Long? = null,
    val paymentMethodId: Long? = null,
    val platePrefix: String? = null,
    val tfa: String? = null,
    val fingerprintBody: PaymentFingerprintBody? = null
)
