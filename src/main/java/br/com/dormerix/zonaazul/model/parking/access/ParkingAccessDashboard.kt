package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** The user's parking accesses: a headline ([title], e.g. the balance) and the accesses left per vehicle type. */
class ParkingAccessDashboard(
    var title: String? = null,
    var balances: List<ParkingAccessBalance>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingAccessDashboard::class.java)
    }
}
