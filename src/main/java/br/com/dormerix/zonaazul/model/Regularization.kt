package br.com.dormerix.zonaazul.model

/** The parking notices of a plate that still wait for regularization, and what they cost together. */
data class Regularization(
    var registrationPlate: String? = null,
    var items: List<RegularizationItem>? = null,
    var total: Float? = null
)
