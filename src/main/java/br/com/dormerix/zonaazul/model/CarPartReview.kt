package br.com.dormerix.zonaazul.model

/**
 * A part checked in a maintenance review: how often it is serviced and when it is next due, both
 * in kilometres, and whether the user picked it in a list.
 */
data class CarPartReview(
    val id: Long? = null,
    val name: String? = null,
    val serviceEvery: Long? = null,
    val nextService: Long? = null
) {
    var selected: Boolean? = null
}
