package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

/** A billing address, in the order the address form fills it. */
data class Address(
    var zipCode: String? = null,
    var street: String? = null,
    var number: String? = null,
    var complement: String? = null,
    var neighborhood: String? = null,
    var city: String? = null,
    var stateCode: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<Address>()
    }
}
