package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import activity.base.BaseActivity4
import app.events.CreditErrorEvent
import app.events.OrderEvent
import app.events.WalletOrderRequestHolder
import br.com.dormerix.zonaazul.model.WalletOrderRequest
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Redeems a gift card: the code typed goes out as a wallet order with its redeemCode (the order
 * handler posts it to the backend). A redeemed code answers RESULT_OK, which the product list
 * (request 340) follows with the purchase confirmation; a refused one shows the backend's error.
 */
class RedeemCodeActivity : BaseActivity4() {

    /** The screen's views. */
    class Binding(activity: Activity) {
        @JvmField val codeInput: EditText = activity.findViewById<EditText>(R.id.redeem_code_input) as EditText
        @JvmField val redeemButton: Button = activity.findViewById<Button>(R.id.redeem_button) as Button
    }

    lateinit var binding: Binding

    /** The order request in flight; bus answers to other requests are not this screen's. */
    private var request: WalletOrderRequestHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_code)
        binding = Binding(this)
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.redeemButton.isEnabled = !s.isNullOrBlank()
            }
        })
        binding.redeemButton.setOnClickListener { redeemCode() }
    }

    fun redeemCode() {
        val code = binding.codeInput.text.toString().trim()
        showLoading()
        val holder = WalletOrderRequestHolder(WalletOrderRequest(redeemCode = code))
        request = holder
        EventBus.getDefault().post(holder)
    }

    @Subscribe
    fun onEvent(event: OrderEvent) {
        if (event.tag === request) {
            runOnUiThread {
                hideLoading()
                setResult(RESULT_OK)
                finish()
                applyExitAnimation()
            }
        }
    }

    @Subscribe
    fun onEvent(event: CreditErrorEvent) {
        if (event.request === request) {
            runOnUiThread { handleError(event) }
        }
    }
}
