package br.com.dormerix.zonaazul.model.booking

data class BookingLocalBody(
    var lat: Double? = null,
    var lng: Double? = null
)
