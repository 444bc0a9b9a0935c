package br.com.dormerix.zonaazul.model.insurance.assistance

class Assistance(
    val productId: Long? = null,
    val title: String? = null,
    val total: Double? = null,
    val terms: AssistanceTerms? = null,
    val services: HiredAssistanceServices? = null,
    val footer: AssistanceFooter? = null
)
