package br.com.dormerix.zonaazul.model

/** A postal address of the user (billing, tag delivery). */
data class UserAddress(
    var zipCode: String? = null,
    var city: String? = null,
    var state: String? = null,
    var district: String? = null,
    var street: String? = null,
    var number: String? = null,
    var complement: String? = null,
    var label: String? = null,
    var instructions: String? = null
)
