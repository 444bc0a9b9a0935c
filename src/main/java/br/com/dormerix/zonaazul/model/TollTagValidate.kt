package br.com.dormerix.zonaazul.model

/**
 * Reply to a tag serial number check.
 */
data class TollTagValidate(
    val valid: Boolean? = null,
    val message: String? = null
)
