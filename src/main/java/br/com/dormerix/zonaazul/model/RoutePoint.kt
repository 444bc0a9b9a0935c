package br.com.dormerix.zonaazul.model

import java.io.Serializable

/** A stop of a planned trip: where it is and, when known, its address. */
data class RoutePoint(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var name: String? = null
) : Serializable
