package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class ParkingGarage(
    var garageId: Long? = null,
    var name: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ParkingGarage>()
    }
}
