/*
 * A booking's id and status, both nullable, parcelled through the CREATOR that jsonCreator builds
 * for this class.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class Booked(
    var id: Long? = null,
    var status: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(Booked::class.java)
    }
}
