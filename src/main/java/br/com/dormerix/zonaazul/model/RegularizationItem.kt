package br.com.dormerix.zonaazul.model

/** One parking notice to regularize: the code printed on it and what regularizing it costs. */
data class RegularizationItem(
    var code: String? = null,
    var value: Float? = null
)
