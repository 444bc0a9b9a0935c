package activity.base

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

/**
 * The activation screen's dialog buttons, by [kind]: 0 the notification prompt's "yes" (opens the
 * app's notification settings), 1 the unavailable card warning's "ok" (closes it, so another
 * payment method can be chosen).
 */
class DialogClickListener(private val activity: ActivationDetailActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> activity.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
            else -> dialog.dismiss()
        }
    }
}
