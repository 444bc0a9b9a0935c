package br.com.dormerix.zonaazul.model

/**
 * Asks the valuation for the price of one version in one model year.
 */
data class VehiclePriceBody(
    var versionId: String? = null,
    var year: Int? = null
)
