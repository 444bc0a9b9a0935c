package br.com.dormerix.zonaazul.model

/**
 * Payment part of a tag checkout; billingConfigurationId names the saved billing to charge.
 */
data class TagPayment(
    val paymentMethodId: String? = null,
    val paymentType: String? = null,
    val billingConfigurationId: Long? = null
)
