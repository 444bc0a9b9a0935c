/*
 * A bookable place's page as a list of sections, parcelled through a CREATOR built by jsonCreator.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookingLocal(
    var sections: List<BookingSection>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingLocal::class.java)
    }
}
