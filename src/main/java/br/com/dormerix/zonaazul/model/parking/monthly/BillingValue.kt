package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** One amount line of a monthly billing summary (plan, discount, subtotal, remaining days...). */
data class BillingValue(
    var title: String? = null,
    var period: String? = null,
    var month: String? = null,
    var value: Float? = null,
    var formattedValue: String? = null,
    var discountStyle: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BillingValue::class.java)
    }
}
