/*
 * Holds an id with a title and a description, all nullable; @JvmField exposes a static CREATOR for
 * Android parceling.
 */
package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** The user's automatic activation contract. */
data class ActivationAuto(
    var id: Long? = null,
    var title: String? = null,
    var description: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationAuto::class.java)
    }
}
