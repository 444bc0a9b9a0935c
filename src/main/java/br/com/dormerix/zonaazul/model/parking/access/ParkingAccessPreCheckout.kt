package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** The parking access pre-checkout: the vehicle types access can be bought for, and the order priced so far. */
data class ParkingAccessPreCheckout(
    var vehicleTypes: List<String>? = null,
    var order: ParkingAccessOrder? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingAccessPreCheckout::class.java)
    }
}
