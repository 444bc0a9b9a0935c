/*
 * Combines a description, one DetailHighlights entry and a nullable list of Faq items. Every
 * property may be null, and CREATOR serves parceling.
 */
package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ActivationAutoLanding(
    var description: String? = null,
    var detail: DetailHighlights? = null,
    var faq: List<br.com.dormerix.zonaazul.model.Faq>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationAutoLanding::class.java)
    }
}
