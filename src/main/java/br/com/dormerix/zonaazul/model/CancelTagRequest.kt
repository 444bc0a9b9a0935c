package br.com.dormerix.zonaazul.model

/**
 * Cancels the toll tag of a plate; reason is optional.
 */
data class CancelTagRequest(
    val reason: String? = null,
    val registrationPlate: String? = null
)
