package receipts

import android.content.Intent
import app.sheets.ToggleListener
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity
import br.com.dormerix.zonaazul.activity.WhatsAppLandingActivity

/**
 * The help switch of the micro-insurance receipt sheet on the activation screen ([kind] 15).
 * Switched on, it opens the help of the activation's insurance ticket: a WHATSAPP help opens the
 * WhatsApp landing, a help that needs the phone number asks for it, any other help opens its page.
 */
class ReceiptSheetListener(private val activity: ActivationDetailActivity, private val kind: Int) : ToggleListener {

    override fun onToggle2(isChecked: Boolean) {
        if (!isChecked) return
        val microInsurance = activity.activation?.microInsurance
        val help = microInsurance?.ticket?.help
        when {
            help?.type == "WHATSAPP" -> activity.startActivityForResult(
                Intent(activity, WhatsAppLandingActivity::class.java).putExtra("microInsurance", microInsurance), 0
            )
            help?.needsPhoneNumber == true -> activity.startActivityForResult(
                Intent(activity, MicroInsurancePhoneActivity::class.java).putExtra("microInsurance", microInsurance), 0
            )
            else -> activity.openWebView(null, help?.url, activity.screenName, null, false)
        }
    }
}
