package br.com.dormerix.zonaazul.activity.parking.monthly

import android.content.Intent
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans

/**
 * The plan screen of the operator's own garages: the plan choice hands it the recommended plan
 * alone (IntentConstants.SELECTED_PLAN), which goes on like a tab of ParkingMonthlySelectPlanTabActivity.
 */
class EstaparParkingMonthlySelectPlanActivity : ParkingMonthlySelectPlanTabActivity() {

    override fun readPlans(intent: Intent): List<ParkingGaragePlans> =
        listOfNotNull(intent.getParcelableExtra<ParkingGaragePlans>(IntentConstants.SELECTED_PLAN))
}
