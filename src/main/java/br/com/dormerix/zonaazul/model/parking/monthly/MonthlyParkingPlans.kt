package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class MonthlyParkingPlans(
    var garage: ParkingGarage? = null,
    var plans: List<ParkingGaragePlans>? = null,
    var blockedVehicles: List<String>? = null,
    var maximumNumberOfVehicles: Int? = null,
    var isMigrateFlow: Boolean? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<MonthlyParkingPlans>()
    }
}
