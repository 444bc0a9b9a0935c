package app.checkout

import br.com.dormerix.zonaazul.model.LastAddressesDelivered

/**
 * The address step of a tag order: the address being filled in, and the addresses the user's
 * earlier tags were delivered to (null until they are loaded).
 */
data class AddressFormState(
    val address: AddressFields = AddressFields(),
    val addresses: List<LastAddressesDelivered>? = null,
)

/** The fields of the address form. */
data class AddressFields(
    val zipCode: String? = null,
    val street: String? = null,
    val number: String? = null,
    val complement: String? = null,
    val neighborhood: String? = null,
    val city: String? = null,
    val state: String? = null,
    val label: String? = null,
)
