package delayed

import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity

/**
 * A step run a moment later on a screen, by [kind]: 2 offers the model years ([value], an IntArray)
 * of the brand just picked on the vehicle register screen (CallbackDispatcher 13).
 */
class DelayedRunnable(private val kind: Int, private val target: Any, private val value: Any?) : Runnable {

    override fun run() {
        when (kind) {
            2 -> (target as VehicleRegisterActivity).showYearOptions(value as IntArray)
        }
    }
}
