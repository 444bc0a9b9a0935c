/*
 * A booking filter with no fields of its own, parcelled through a jsonCreator-built CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

class BookingFilter : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingFilter::class.java)
    }
}
