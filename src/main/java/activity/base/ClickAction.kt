package activity.base

import android.view.View
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity

/** The password recovery screen's header buttons, by [kind]: 0 help, 1 cancel (leaves the screen). */
class ClickAction(private val activity: ForgotPasswordActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openHelp()
            1 -> activity.onBackPressed()
        }
    }
}
