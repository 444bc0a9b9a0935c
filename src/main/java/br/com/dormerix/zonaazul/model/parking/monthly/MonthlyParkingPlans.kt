/*
 * Holds a garage's monthly plans together with the limits and notes shown beside them. The
 * top-level plans list and planInfo.plans are separate lists. Only planInfo and its own fields are
 * non-null by default.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/**
 * Every constructor parameter has a default, so Kotlin also gives this class a parameterless
 * constructor on the JVM.
 */
data class MonthlyParkingPlans(
    var garage: ParkingGarage? = null,
    var plans: List<ParkingGaragePlans>? = null,
    var infoCards: List<InfoCard>? = null,
    var blockedVehicles: List<String>? = null,
    var maximumNumberOfVehicles: Int? = null,
    var isMigrateFlow: Boolean? = null,
    var isEstapar: Boolean? = null,
    var planInfo: PlanInfo = PlanInfo(),
    var paymentDays: ArrayList<String>? = null,
    var planSubscriptionInfo: PlanSubscriptionInfo? = null
) : JsonParcelable {
    /** The garage's plans as offered, with the one recommended to the user. */
    data class PlanInfo(var plans: List<ParkingGaragePlans> = emptyList(), var recommendedPlanUuid: String = "")

    /** The sheet that tells how the subscription works. */
    data class PlanSubscriptionInfo(var title: String? = null, var subtitle: String? = null)

    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyParkingPlans::class.java)
    }
}
