package br.com.dormerix.zonaazul.model.booking

/** The booking order placed at the checkout: the place, the window, the plate and how it is paid (the card's id for a card). */
class BookingOrderBody(
    var localId: Long? = null,
    var initialDateTime: String? = null,
    var finishDateTime: String? = null,
    var registrationPlate: String? = null,
    var discountCode: String? = null,
    var paymentType: String? = null,
    var paymentMethodId: Long? = null,
)
