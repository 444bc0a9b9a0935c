/*
 * A sheet's title, text and button title, Parcelable through JsonParcelable; its CREATOR is built
 * by jsonCreator for this class instead of being written by hand.
 */
package br.com.dormerix.zonaazul.model.form

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

class QuoteSheet(
    val title: String? = null,
    val text: String? = null,
    val buttonTitle: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(QuoteSheet::class.java)
    }
}
