/*
 * Runs one of four actions on a FuelDashboardActivity chosen by kind. Kind 0 returns a kind-0
 * ActivityViewModelFactory, 1 shows fuelView, 2 triggers back navigation, and any other kind opens
 * help for "FUEL".
 */
package app.nav

import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import kotlin.jvm.functions.Function0

class FuelDashboardCallback(val activity: FuelDashboardActivity, val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return ActivityViewModelFactory(activity, 0)
            }
            1 -> {
                val vm = activity.fuelView
                vm.show()
                return Unit
            }
            2 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> {
                activity.openHelp("FUEL", null)
                return Unit
            }
        }
    }
}
