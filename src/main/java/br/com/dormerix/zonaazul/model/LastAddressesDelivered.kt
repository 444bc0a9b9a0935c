package br.com.dormerix.zonaazul.model

/**
 * An address a tag was delivered to before, with the recipient's name and telephone.
 */
data class LastAddressesDelivered(
    val name: String? = null,
    val telephone: String? = null,
    val address: UserAddress? = null
)
