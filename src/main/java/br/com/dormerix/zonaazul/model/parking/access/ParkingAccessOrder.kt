package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A parking access order; its payment fields match those of an Order. */
data class ParkingAccessOrder(
    var id: Long? = null,
    var status: String? = null,
    var category: String? = null,
    var title: String? = null,
    var message: String? = null,
    var value: Float? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingAccessOrder::class.java)
    }
}
