package br.com.dormerix.zonaazul.activity

import base.VehicleDashboardActivity
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.jalravo.ssa.R

/**
 * The parking of the user's vehicle: the vehicle dashboard with only its parking cards, under a
 * vehicle picker (SwitchDelegate 13), from which another vehicle is chosen (then [load]) or a new
 * one registered (request 205).
 */
class EstaparDashboardActivity : VehicleDashboardActivity() {

    override val delegateKind = 13
    override val titleRes = R.string.mse_parking_dashboard_title
    override val trackedName = "parking/dashboard"

    override fun cardsShown(found: List<Dashboard>): List<Dashboard> = found.filter { it.type == "PARKING" }

    /** Shows the current vehicle and asks for its cards (SwitchDelegate 13 sets the vehicle first). */
    fun load(refresh: Boolean) = changeVehicle(vehicle)
}
