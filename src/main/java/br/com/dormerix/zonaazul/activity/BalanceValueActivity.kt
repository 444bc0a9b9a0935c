package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import activity.base.BaseActivity4
import app.events.CreditErrorEvent
import app.events.OrderEvent
import app.events.WalletOrderRequestHolder
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.WalletOrderRequest
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Another value of balance, typed in reais ("25,50"). Asked for a result (the product list's
 * request 121) it hands the value back as "total" with RESULT_OK; opened from the balance list it
 * buys that value of balance itself, as the product list buys it: the card form (request 235)
 * hands back the card and the order of the value, which is then paid with the card.
 */
class BalanceValueActivity : BaseActivity4() {

    private lateinit var input: EditText
    private lateinit var confirmButton: Button

    /** The purchase of the value, once the card form answered. */
    private var orderRequest: WalletOrderRequestHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_value)
        input = requireViewById(R.id.balance_value_input)
        confirmButton = requireViewById(R.id.balance_value_confirm)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                confirmButton.isEnabled = (valueOf(s?.toString()) ?: 0f) > 0f
            }
        })
        confirmButton.setOnClickListener { confirm() }
    }

    /** The typed value: a comma or a dot before the cents; null when it is not a number. */
    private fun valueOf(text: String?): Float? = text?.trim()?.replace(',', '.')?.toFloatOrNull()

    private fun confirm() {
        val total = valueOf(input.text.toString()) ?: return
        if (callingActivity != null) {
            setResult(RESULT_OK, Intent().putExtra("total", total))
            finish()
            applyExitAnimation()
            return
        }
        val product = Product(total, null)
        val request = ProductBuyRequest()
        request.setProduct(product)
        request.setPaymentType("BALANCE")
        request.setProductOrder(createProductOrder(product, 1, total, null, "BALANCE"))
        buyProduct(request, 235)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val method = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
        val order = data?.getParcelableExtra<ProductOrder>("productOrder")
        if (requestCode == 235 && resultCode == RESULT_OK && method != null && order != null) {
            showLoading()
            val request = WalletOrderRequestHolder(WalletOrderRequest(order.total, method.id, method.type))
            orderRequest = request
            EventBus.getDefault().post(request)
        }
    }

    /** The value is bought once the order is approved; a refused payment is told and the screen stays. */
    @Subscribe
    fun onEvent(event: OrderEvent) {
        if (event.tag !== orderRequest) return
        hideLoading()
        if (event.order?.status == "PAYMENT_APPROVED") {
            setResult(RESULT_OK)
            finishWithTransition()
        } else {
            DialogHelper.showMessage(1, this, getString(R.string.global_payment_denied_text), screenName)
        }
    }

    @Subscribe
    fun onEvent(event: CreditErrorEvent) {
        if (event.request === orderRequest) handleError(event)
    }
}
