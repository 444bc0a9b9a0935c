package dismiss

import android.content.DialogInterface
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

/**
 * Closing the message of an activation cancelled to park again ([kind] 10): the screen that
 * parks the vehicle again opens in its place.
 */
class CancelDismissListener(private val activity: ActivationDetailActivity, private val kind: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.openReparkScreen()
    }
}
