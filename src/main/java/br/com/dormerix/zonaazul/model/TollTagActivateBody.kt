package br.com.dormerix.zonaazul.model

/**
 * Activates a tag for a plate.
 */
data class TollTagActivateBody(
    val registrationPlate: String? = null
)
