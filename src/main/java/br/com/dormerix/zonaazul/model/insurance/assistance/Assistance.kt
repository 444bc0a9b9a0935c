/*
 * An assistance product: id, title, total, preferred payment method, terms, covered services and
 * footer, all nullable; a plain holder, not Parcelable.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import br.com.dormerix.zonaazul.model.PaymentMethod

class Assistance(
    val productId: Long? = null,
    val title: String? = null,
    val total: Float? = null,
    val preferredPaymentMethod: PaymentMethod? = null,
    val terms: AssistanceTerms? = null,
    val services: HiredAssistanceServices? = null,
    val footer: AssistanceFooter? = null
)
