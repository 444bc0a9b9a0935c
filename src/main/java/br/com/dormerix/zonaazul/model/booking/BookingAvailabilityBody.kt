package br.com.dormerix.zonaazul.model.booking

data class BookingAvailabilityBody(
    var localId: Long? = null,
    var initialDateTime: String? = null,
    var finishDateTime: String? = null
)
