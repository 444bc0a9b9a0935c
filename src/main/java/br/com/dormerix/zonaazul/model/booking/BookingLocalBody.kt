package br.com.dormerix.zonaazul.model.booking

/** The body of a local search or creation: the title typed (part of it) and the feature type. */
class BookingLocalBody(
    var title: String? = null,
    var type: String? = null,
)
