package app.activation

import br.com.dormerix.zonaazul.model.SelectVehicle
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoDashboard
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoPlanDetail
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import status.Idle
import status.ScreenStatus

/**
 * The automatic activation screens' state: the home ([dashboard]), a contract's [planDetail], the
 * vehicles to pick ([selectVehicle]) and the sheet that confirms a change ([confirmationSheet]).
 */
data class ActivationAutoUiState(
    val status: ScreenStatus = Idle,
    val dashboard: ActivationAutoDashboard? = null,
    val planDetail: ActivationAutoPlanDetail? = null,
    val selectVehicle: SelectVehicle? = null,
    val confirmationSheet: ActivationAutoSheet? = null,
)
