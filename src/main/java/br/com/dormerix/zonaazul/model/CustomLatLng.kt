/*
 * A nullable latitude and longitude pair, compared by value; HeatMap keeps a list of these.
 */
package br.com.dormerix.zonaazul.model

data class CustomLatLng(
    var lat: Double? = null,
    var lng: Double? = null
)
