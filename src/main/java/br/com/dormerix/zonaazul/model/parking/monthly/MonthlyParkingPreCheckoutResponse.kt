package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class MonthlyParkingPreCheckoutResponse(
    var id: Long? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyParkingPreCheckoutResponse::class.java)
    }
}
