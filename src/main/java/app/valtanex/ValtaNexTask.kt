package app.valtanex

import br.com.dormerix.zonaazul.utils.ConnectionUtils

/**
 * The UI-thread steps of a ValtaNex question screen, selected by [kind]: 0 vibrates for a failed
 * step (SwitchFunction 14 posts it when a submit fails), 1 stops the loading animation.
 */
class ValtaNexTask(private val activity: BaseValtaNexActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> ConnectionUtils.vibrate(activity, ConnectionUtils.vibratePattern)
            else -> activity.loadingView?.clearAnimation()
        }
    }
}
