/*
 * A Runnable bound to the Pix payment screen. Kind 0 shows the loading view, kinds 1 and 2 both
 * set fetchState to FETCH_ORDER and call refresh(false), and any other kind hides the loading
 * view.
 */
package activity.base

import br.com.dormerix.zonaazul.activity.PixPaymentActivity

class PixPaymentRunnable(
    val activity: PixPaymentActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.binding.loadingView.show()
            1 -> {
                val b = activity
                b.fetchState = "FETCH_ORDER"
                b.refresh(false)
            }
            2 -> {
                val b = activity
                b.fetchState = "FETCH_ORDER"
                b.refresh(false)
            }
            else -> activity.binding.loadingView.hide()
        }
    }
}
