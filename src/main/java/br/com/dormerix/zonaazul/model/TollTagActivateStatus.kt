package br.com.dormerix.zonaazul.model

/**
 * Reply to a tag activation.
 */
data class TollTagActivateStatus(
    val status: String? = null,
    val message: String? = null
)
