/*
 * Holds a title, a description and a nullable list of DetailHighlights, a type that itself
 * declares no properties; CREATOR serves parceling.
 */
package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ActivationAutoDetail(
    var title: String? = null,
    var description: String? = null,
    var highlights: List<DetailHighlights>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationAutoDetail::class.java)
    }
}
