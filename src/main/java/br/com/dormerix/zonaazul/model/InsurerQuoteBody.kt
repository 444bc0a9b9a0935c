package br.com.dormerix.zonaazul.model

/** The quote request sent for a vehicle: its plate and, from the request form, the chassis and the zip code. */
class InsurerQuoteBody(
    val registrationPlate: String? = null,
    val chassis: String? = null,
    val zipcode: String? = null
)
