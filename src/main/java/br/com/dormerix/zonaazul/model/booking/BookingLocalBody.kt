package br.com.dormerix.zonaazul.model.booking

/** The body of a local search or creation: the title typed (part of it), the feature type and the place picked. */
class BookingLocalBody(
    var title: String? = null,
    var type: String? = null,
    var localId: Long? = null,
)
