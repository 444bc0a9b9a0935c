package activity.base

import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity

/**
 * A step that acts on [target], by [kind]. Both kinds belong to the traffic restriction search,
 * once a picked address has been found and its location stored on the screen: 1 (run on the UI
 * thread at once) shows the location on the map, 2 (run 300 ms later, once the map has moved)
 * tells whether that location lies in the restricted area.
 */
class TargetRunnable(private val target: Any, val kind: Int) : Runnable {

    override fun run() {
        val activity = target as TrafficRestrictionSearchActivity
        when (kind) {
            1 -> activity.showLocation()
            else -> activity.showRestrictionInfo()
        }
    }
}
