package br.com.dormerix.zonaazul.model.booking

data class BookingOrderBody(
    var fareId: Long? = null
)
