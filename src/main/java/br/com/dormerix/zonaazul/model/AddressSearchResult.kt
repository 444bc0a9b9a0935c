package br.com.dormerix.zonaazul.model

/**
 * An address suggestion of the place autocomplete: the full text, the street line and the
 * location line (district and city). The last three fields are filled when the place is resolved.
 */
data class AddressSearchResult(
    val placeId: String?,
    val fullAddress: CharSequence?,
    val addressStreet: CharSequence?,
    val addressLocation: CharSequence?,
    val number: String?,
    val city: String?,
    val state: String?
)
