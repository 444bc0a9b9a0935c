package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import activity.base.BaseActivity4
import app.ui.listeners.ViewClickDispatcher
import br.com.dormerix.zonaazul.model.PaymentMethodStatus
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.jalravo.ssa.R

/**
 * Checks a payment's method before paying ("productBuyRequest", "paymentMethodStatus"). Confirming
 * (ViewClickDispatcher 9) asks for a new card (CardVerificationDialog, 423) or for the card's
 * security code (ValidatePaymentSecurityCodeActivity, 424) when the status says so, else pays.
 * The code comes back in the request's intent and the payment goes on with it; the payment
 * screen's answer is handed back to the caller.
 */
class ValidatePaymentActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.validate_payment_confirm)
    }

    lateinit var binding: Binding

    /** Cleared by a tap until the screen it opened answers, so repeated taps open nothing more. */
    @JvmField
    var canProceed = true

    @JvmField
    var productBuyRequest: ProductBuyRequest? = null

    @JvmField
    var paymentMethodStatus = PaymentMethodStatus()

    /** The card's security code, once asked. */
    var securityCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_payment)
        binding = Binding(this)
        productBuyRequest = intent.getParcelableExtra("productBuyRequest")
        intent.getParcelableExtra<PaymentMethodStatus>("paymentMethodStatus")?.let { paymentMethodStatus = it }
        binding.confirmButton.setOnClickListener(ViewClickDispatcher(this, 9))
    }

    /** Pays through the payment screen, with the security code when one was asked. */
    fun proceedWithPayment() {
        val request = productBuyRequest ?: return
        val intent = Intent().setClassName(this, PAYMENT_SCREEN)
            .putExtra("productBuyRequest", request)
            .putExtra("productOrder", request.productOrder)
            .putExtra("TYPE_EXTRA", request.paymentType)
            .putExtra("securityCode", securityCode)
        startActivityForResult(intent, REQUEST_PAYMENT)
        applyForwardTransition()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        canProceed = true
        when {
            requestCode == 424 && resultCode == RESULT_OK -> {
                securityCode = data?.getStringExtra("securityCode")
                proceedWithPayment()
            }
            requestCode == REQUEST_PAYMENT && resultCode != RESULT_CANCELED -> {
                setResult(resultCode, data)
                finishWithTransition()
            }
        }
    }

    companion object {
        const val REQUEST_PAYMENT = 425
    }
}
