package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** One line of a parking access statement: what it was and its value. */
class ParkingAccessStatementItem(
    var id: Long? = null,
    var title: String? = null,
    var value: Float? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingAccessStatementItem::class.java)
    }
}
