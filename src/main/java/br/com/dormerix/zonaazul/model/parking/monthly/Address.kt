package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A billing address, in the order the address form fills it. */
data class Address(
    var zipCode: String? = null,
    var street: String? = null,
    var number: String? = null,
    var complement: String? = null,
    var neighborhood: String? = null,
    var city: String? = null,
    var stateCode: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(Address::class.java)
    }
}
