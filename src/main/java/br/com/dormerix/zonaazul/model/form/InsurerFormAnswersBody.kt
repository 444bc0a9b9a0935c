/*
 * A request body with a plate, the form answers and forms as string-keyed maps of any values, and
 * the chosen pre-checkout, quote, payment method, installments and authentication values, all
 * nullable.
 */
package br.com.dormerix.zonaazul.model.form

class InsurerFormAnswersBody(
    val registrationPlate: String? = null,
    val answers: Map<String, Any?>? = null,
    val forms: Map<String, Any?>? = null,
    val preCheckoutId: Int? = null,
    val quoteId: String? = null,
    val paymentMethodId: String? = null,
    val installments: Int? = null,
    val tfa: String? = null,
    val token: String? = null,
    val tokenType: String? = null,
    val fingerprint: String? = null
)
