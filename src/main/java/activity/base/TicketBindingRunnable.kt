/*
 * Shows the ticket screen's loading view when kind is 0 and hides it for any other kind.
 */
package activity.base

import br.com.dormerix.zonaazul.activity.EstaparPayTicketActivity

class TicketBindingRunnable(
    val activity: EstaparPayTicketActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            activity.binding.loadingView.show()
        } else {
            activity.binding.loadingView.hide()
        }
    }
}
