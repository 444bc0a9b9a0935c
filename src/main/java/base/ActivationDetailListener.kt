package base

import android.content.DialogInterface
import app.sheets.QuestionListener
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

/**
 * The activation screen's listener of its micro-insurance question sheet (its answer is sent) and of
 * the message that tells the user how much went back to the balance. The refund is already on the
 * screen when the message closes, so closing it leaves the screen as it is.
 */
class ActivationDetailListener(private val activity: ActivationDetailActivity) :
    QuestionListener, DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
    }

    /** The micro-insurance question was answered: the answer goes to the server. */
    override fun onAnswer(action: String?) {
        activity.answerMicroInsurance(action)
    }
}
