package br.com.dormerix.zonaazul.model

/**
 * A part checked in a maintenance review: how often it is serviced and when it is next due, both
 * in kilometres.
 */
data class CarPartReview(
    val id: Long? = null,
    val name: String? = null,
    val serviceEvery: Long? = null,
    val nextService: Long? = null
)
