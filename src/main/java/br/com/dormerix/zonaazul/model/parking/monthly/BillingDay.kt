package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BillingDay(
    var day: Int? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BillingDay::class.java)
    }
}
