package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class ParkingAccessBalance(
    var id: Long? = null,
    var vehicleType: String? = null,
    var quantity: Int = 1,
    var value: Float? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ParkingAccessBalance>()
    }
}
