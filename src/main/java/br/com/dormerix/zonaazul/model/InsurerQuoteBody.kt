package br.com.dormerix.zonaazul.model

class InsurerQuoteBody(
    val registrationPlate: String? = null,
    val quoteId: String? = null,
    val answers: Map<String, Any?>? = null
)
