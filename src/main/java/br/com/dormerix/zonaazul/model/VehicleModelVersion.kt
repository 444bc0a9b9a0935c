package br.com.dormerix.zonaazul.model

/**
 * A version picked in the insurance quote's version list.
 */
data class VehicleModelVersion(
    val id: String? = null,
    val version: String? = null
)
