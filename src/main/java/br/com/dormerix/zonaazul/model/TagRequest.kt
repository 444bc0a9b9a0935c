package br.com.dormerix.zonaazul.model

/**
 * Request for tags to be sent to a zip code.
 */
data class TagRequest(
    val zipCode: String? = null,
    val quantity: Int? = null
)
