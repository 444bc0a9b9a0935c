package br.com.dormerix.zonaazul.activity.parking.monthly

import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans

/** The plan tabs of a garage. */
object PlanTab {

    /** The position of the plan with [uuid] among [plans]; the first plan when none has it. */
    fun findPlanPositionByUuid(plans: List<ParkingGaragePlans>, uuid: String): Int =
        plans.indexOfFirst { it.uuid == uuid }.coerceAtLeast(0)
}
