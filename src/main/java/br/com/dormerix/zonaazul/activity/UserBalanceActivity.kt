package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import activity.base.BaseActivity4
import activity.base.SwitchListener
import app.events.ActionSuccessEvent
import app.events.BalanceRequestEvent
import app.events.ExceptionEvent
import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.Subscribe

/**
 * The user's wallet: asks the wallet again on opening and on the refresh button (SwitchListener's
 * balance update), with the loading shown until the answer to that request comes; then it shows
 * the balance received.
 */
class UserBalanceActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val loadingView: LoadingView = activity.requireViewById(R.id.user_balance_loading)
        @JvmField val status: TextView = activity.requireViewById(R.id.user_balance_status)
        @JvmField val refreshButton: View = activity.requireViewById(R.id.user_balance_refresh)
    }

    lateinit var binding: Binding

    /** The last wallet request sent; only its answers are taken. */
    var balanceEvent: BalanceRequestEvent? = null

    private val balanceListener = SwitchListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_balance)
        binding = Binding(this)
        binding.refreshButton.setOnClickListener { refresh() }
    }

    override fun onStart() {
        super.onStart()
        if (balanceEvent == null) refresh()
    }

    fun refresh() {
        binding.loadingView.show()
        balanceListener.onBalanceUpdate()
    }

    @Subscribe
    fun onEvent(event: ActionSuccessEvent) {
        if (balanceEvent == null || event.request !== balanceEvent) return
        binding.loadingView.hide()
        binding.status.text = BalanceRepo.list.firstOrNull()?.title ?: getString(R.string.msd_user_balance_updated)
    }

    @Subscribe
    fun onEvent(event: ExceptionEvent) {
        if (balanceEvent == null || event.request !== balanceEvent) return
        binding.loadingView.hide()
        handleError(event)
    }
}
