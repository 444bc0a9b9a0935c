package br.com.dormerix.zonaazul.model.booking

/** What a booking's availability is asked for: the place, the window and the vehicle's plate, and a discount code when one is tried. */
class BookingAvailabilityBody(
    var localId: Long? = null,
    var initialDateTime: String? = null,
    var finishDateTime: String? = null,
    var registrationPlate: String? = null,
    var discountCode: String? = null,
)
