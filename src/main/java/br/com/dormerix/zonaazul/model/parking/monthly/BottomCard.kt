/*
 * A card with a title and a link, Parcelable through JsonParcelable, with its CREATOR from
 * jsonCreator.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BottomCard(
    var title: String? = null,
    var link: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BottomCard::class.java)
    }
}
