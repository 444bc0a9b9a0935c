package br.com.dormerix.zonaazul.model

/** A place on the map (gas station, charging point) with its card details. */
data class BusinessCard(
    var name: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var provider: String? = null,
    var enabled: Boolean = false,
    var electricRecharging: Boolean? = null,
    var gasStationBrand: GasStationBrand? = null,
    /** The place's phone number, which the card's phone button dials. */
    var phone: String? = null,
    /** The place's id, which the garages map hands on (ParkingGaragesRunnable). */
    var id: String? = null
)
