package base

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog

/**
 * The activation screen's buttons, by [kind]: 3 and 4 the balance in the tool bar (open the
 * balance), 5 the vehicle (opens the vehicle choice), 6 the extension: when the balance pays for it,
 * the purchase sheet of its product (its result comes back as request 341); otherwise the credits
 * purchase (request 232).
 */
class ActivationClickListener(private val activity: ActivationDetailActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3, 4 -> {
                activity.startActivity(Intent(activity, BalanceDashboardActivity::class.java))
                activity.applyForwardTransition()
            }
            5 -> activity.vehicleSheet?.show()
            6 -> {
                val extend = activity.activation?.extend ?: return
                if (extend.hasFunds == true) {
                    val intent = Intent(activity, ProductBuyDialog::class.java)
                        .putExtra("extend", extend)
                        .putExtra("product", extend.product)
                    activity.startActivityForResult(intent, 341)
                } else {
                    val intent = Intent(activity, ProductListActivity::class.java)
                        .putExtra("paymentType", "ORDER")
                    activity.startActivityForResult(intent, 232)
                }
                activity.applyForwardTransition()
            }
        }
    }
}
