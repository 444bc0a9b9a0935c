/*
 * A row with a type, a title, a value already formatted as text and a style name for that value;
 * parcelled through JsonParcelable, with CREATOR from jsonCreator.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** One row of a billing summary. */
data class BillingItem(
    var type: String? = null,
    var title: String? = null,
    var formattedValue: String? = null,
    var valueStyle: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BillingItem::class.java)
    }
}
