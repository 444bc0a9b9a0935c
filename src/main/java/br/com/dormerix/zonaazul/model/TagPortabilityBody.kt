package br.com.dormerix.zonaazul.model

/**
 * Asks for the plates' tags to be moved from another issuer; email receives the answer.
 */
data class TagPortabilityBody(
    var registrationPlates: List<String>? = null,
    var email: String? = null
)
