package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class MonthlyParkingVehicle(
    var id: Long? = null,
    var registrationPlate: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<MonthlyParkingVehicle>()
    }
}
