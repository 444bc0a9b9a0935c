package br.com.dormerix.zonaazul.model.insurance.assistance.request

class AssistanceOrderRequest(
    val packageId: Long? = null,
    val paymentMethodId: String? = null,
    val platePrefix: String? = null,
    val tfa: String? = null
)
