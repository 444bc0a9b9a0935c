package br.com.dormerix.zonaazul.model

/**
 * Status header shown on the vehicle taxes screen.
 */
data class VehicleTaxesStatusInformation(
    val headerTitle: String? = null,
    val headerSubtitle: String? = null,
    val showTermsLink: Boolean = false
)
