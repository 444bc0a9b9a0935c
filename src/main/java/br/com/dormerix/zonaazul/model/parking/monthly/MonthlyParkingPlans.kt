package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class MonthlyParkingPlans(
    var garage: ParkingGarage? = null,
    var plans: List<ParkingGaragePlans>? = null,
    var infoCards: List<InfoCard>? = null,
    var blockedVehicles: List<String>? = null,
    var maximumNumberOfVehicles: Int? = null,
    var isMigrateFlow: Boolean? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyParkingPlans::class.java)
    }
}
