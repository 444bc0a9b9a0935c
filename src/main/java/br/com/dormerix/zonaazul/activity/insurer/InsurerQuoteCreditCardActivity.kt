package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import app.events.ActionAnswerEvent
import app.events.ActionFailureEvent
import app.events.InsurerFormAnswersRequest
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Pays an insurance pre-checkout ("PRE_CHECKOUT_ID_EXTRA") with a card of the kind the quote's
 * payment sheet offered ("PRE_CHECKOUT_TYPE_EXTRA": CREDIT_CARD or BRADESCO_CARD, the sheet's
 * CallbackDispatcher opens it): "Pagar" has the user pick or type the card (buyProduct), whose
 * id goes with the pre-checkout to the form of that kind (InsurerFormAnswersRequest); its answer
 * closes the screen with RESULT_OK and its intent, a failure shows the error.
 */
open class InsurerQuoteCreditCardActivity : BaseActivity4() {

    /** The payment form the pre-checkout is sent to. */
    open val paymentType: String? get() = intent.getStringExtra("PRE_CHECKOUT_TYPE_EXTRA")

    var paymentRequest: InsurerFormAnswersRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurer_quote_card)
        screenName = "insurer/quote/checkout/" + (paymentType ?: "card").lowercase()
        requireViewById<TextView>(R.id.insurer_quote_card_title).text =
            getString(if (paymentType == "CREDIT_CARD" || paymentType == "BRADESCO_CARD") R.string.msb_quote_card_title else R.string.msb_quote_porto_card_title)
        requireViewById<Button>(R.id.insurer_quote_card_pay).setOnClickListener { if (paymentType == "EXISTING_PORTO_CARD") pay(null) else buyProduct(ProductBuyRequest(), 0) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val method = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
        if (resultCode == RESULT_OK && method != null) pay(method.id?.toString())
    }

    /** Sends the pre-checkout to be paid with the card [paymentMethodId] (none for the insurer's card). */
    fun pay(paymentMethodId: String?) {
        val id = intent.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1).takeIf { it >= 0 } ?: return
        showLoading()
        paymentRequest = InsurerFormAnswersRequest(InsurerFormAnswersBody(preCheckoutId = id, paymentMethodId = paymentMethodId, installments = 1), paymentType)
        EventBus.getDefault().post(paymentRequest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionAnswerEvent) {
        if (paymentRequest == null || event.request !== paymentRequest) return
        hideLoading()
        setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionFailureEvent) {
        if (paymentRequest == null || event.request !== paymentRequest) return
        hideLoading()
        DialogHelper.showError(this, event, 1, screenName)
    }
}
