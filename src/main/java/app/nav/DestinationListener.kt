package app.nav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import debits.CheckoutStep

/**
 * Keeps the licensing screen's step ([kind] 4) in step with the page its navigation shows: a page
 * whose route is a checkout step becomes the screen's step; other routes leave it as it was.
 */
class DestinationListener(private val activity: VehicleLicensingActivity, private val kind: Int) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        CheckoutStep.values().firstOrNull { it.route == destination.route }
            ?.let { activity.screenState.value = it }
    }
}
