package activity.base

import android.view.View
import app.sheets.QuestionsListener
import app.ui2.IndexListener
import app.ui2.ItemSelectedListener
import br.com.dormerix.zonaazul.model.Comparable

/**
 * The sheets of a vehicle taxes screen: the document confirmation (its primary button, index 1,
 * goes on to the payment options), the poll (its answers are kept and the payment options follow)
 * and the installment plans (the plan picked starts the checkout with the chosen option).
 */
class VehicleTaxesListener(private val activity: BaseVehicleTaxesActivity) :
    IndexListener, QuestionsListener, ItemSelectedListener {

    override fun onIndexSelected(i: Int) {
        if (i == 1) activity.openPaymentOptions()
    }

    override fun onDismiss(confirmed: Boolean) {
        if (!confirmed) return
        val answers = activity.secondarySheet?.answers
        if (answers != null) {
            val kept = HashMap<String, String>()
            answers.forEach { (question, answer) -> kept[question.toString()] = answer.toString() }
            activity.pollAnswers = kept
        }
        activity.openPaymentOptions()
    }

    override fun onItemSelected(view: View, comparable: Comparable<*>) {
        activity.startCheckout(activity.paymentOption)
    }
}
