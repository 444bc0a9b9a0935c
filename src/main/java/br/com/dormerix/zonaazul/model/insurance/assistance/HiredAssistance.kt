package br.com.dormerix.zonaazul.model.insurance.assistance

class HiredAssistance(
    val title: String? = null,
    val services: HiredAssistanceServices? = null
)
