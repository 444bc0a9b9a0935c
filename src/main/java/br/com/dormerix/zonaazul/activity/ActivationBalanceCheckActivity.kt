package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import app.events.BalanceErrorEvent
import app.events.BalanceEvent
import app.events.BalanceLoaded
import app.ui2.DeferredAction
import br.com.dormerix.zonaazul.model.DashboardProduct
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The user's balance, checked before a new activation when the city asks for it (opened by the
 * activation detail in place of the activation screen, with "reparking" and "VEHICLE_EXTRA"):
 * loads the balance products (BalanceEvent, answered with BalanceLoaded), and continuing opens the
 * activation screen with the same extras. DeferredAction 7 ends the loading.
 */
class ActivationBalanceCheckActivity : BaseActivity4() {

    /** The views the screen's listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val loadingView: View = activity.requireViewById(R.id.balance_check_loading)
        @JvmField val products: TextView = activity.requireViewById(R.id.balance_check_products)
        @JvmField val continueButton: Button = activity.requireViewById(R.id.balance_check_continue)
    }

    lateinit var binding: Binding

    @JvmField
    var isLoading = false

    var balanceRequest: BalanceEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation_balance_check)
        binding = Binding(this)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        binding.continueButton.setOnClickListener { openActivation() }
        loadData(true)
    }

    override fun loadData(reload: Boolean) {
        isLoading = true
        binding.loadingView.visibility = View.VISIBLE
        val request = BalanceEvent()
        balanceRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: BalanceLoaded) {
        if (event.request !== balanceRequest) return
        binding.products.text = event.products.orEmpty()
            .mapNotNull { (it as? DashboardProduct)?.title }
            .joinToString("\n")
        runOnUiThread(DeferredAction(this, 7))
    }

    @Subscribe
    fun onEvent(event: BalanceErrorEvent) {
        runOnUiThread(DeferredAction(this, 7))
        DialogHelper.showError(this, event, 1, screenName)
    }

    /** Opens the activation screen with this screen's extras, and closes this one. */
    fun openActivation() {
        val next = Intent(this, ActivationActivity::class.java)
        next.putExtras(intent)
        startActivity(next)
        applyForwardTransition()
        finish()
    }
}
