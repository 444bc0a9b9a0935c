package br.com.dormerix.zonaazul.model

/** An area of the parking heat map; its coordinates come as a JSON array string. */
data class HeatMap(
    var coordinatesFormat: String? = null,
    var latLngList: List<CustomLatLng>? = null
)
