package br.com.dormerix.zonaazul.model

/**
 * The valuation's price of one version in one model year (VehiclePriceBody asks for it), as of its
 * reference month.
 */
data class VehiclePrice(
    var versionId: String? = null,
    var year: Int? = null,
    var brand: String? = null,
    var model: String? = null,
    var version: String? = null,
    var value: Double? = null,
    var referenceMonth: String? = null
)
