package br.com.dormerix.zonaazul.model

/** Orders the regularization of the notice whose code was scanned or typed, for the plate. */
data class RegularizationOrderRequest(
    var code: String? = null,
    var registrationPlate: String? = null
)
