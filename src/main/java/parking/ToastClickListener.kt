package parking

import android.view.View
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity
import br.com.dormerix.zonaazul.model.PaymentToast

/**
 * A tap on the monthly parking home's notice. A notice with a call to action (the [callToAction]
 * text shown after it) is about the plan's payment, so the tap opens the payment help; a notice
 * without one only closes.
 */
class ToastClickListener(
    private val callToAction: String,
    private val activity: ParkingMonthlyDashboardActivity,
    val toast: PaymentToast,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (callToAction.isNotEmpty()) {
            activity.openHelp("PAYMENT", null)
        }
    }
}
