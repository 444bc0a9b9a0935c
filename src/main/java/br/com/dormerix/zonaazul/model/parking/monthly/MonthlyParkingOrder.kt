/*
 * Describes a monthly parking order as nullable properties that all default to null, so an
 * instance can be built empty and filled one field at a time.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A monthly parking order; its payment fields match those of an Order. */
data class MonthlyParkingOrder(
    var id: Long? = null,
    var status: String? = null,
    var category: String? = null,
    var title: String? = null,
    var message: String? = null,
    var total: Float? = null,
    var paymentType: String? = null,
    var qrCode: String? = null,
    var npsReview: Boolean? = null,
    var showBrandAmbassador: Boolean? = null,
    var remainingTime: Long? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyParkingOrder::class.java)
    }
}
