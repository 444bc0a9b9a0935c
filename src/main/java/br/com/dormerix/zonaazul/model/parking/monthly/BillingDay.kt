package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A day of the month the plan can be billed on, as the picker shows it. */
data class BillingDay(
    var title: String? = null,
    var billingDay: Int? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BillingDay::class.java)
    }
}
