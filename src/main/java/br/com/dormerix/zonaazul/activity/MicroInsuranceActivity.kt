package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import app.dispatch2.ActionDispatcher
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import ui.Overlays

/**
 * Pays for the micro-insurance of an activation when the user has no balance for it
 * (ActivationDetailActivity opens it with "microInsurance", "paymentType"
 * MICRO_INSURANCE_ACTIVATION and "activationId"): the offer's banner and a button that buys it on
 * the payment screen (an order of that type for the activation). A paid order shows the
 * confirmation; closing it answers RESULT_OK (ActionDispatcher's dismiss).
 */
class MicroInsuranceActivity : BaseActivity4() {

    var microInsurance: MicroInsurance? = null
    var paymentType: String? = null
    var activationId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micro_insurance)
        screenName = "micro-insurance"
        microInsurance = intent.getParcelableExtra("microInsurance")
        paymentType = intent.getStringExtra("paymentType")
        activationId = intent.getLongExtra("activationId", -1)
        microInsurance?.banner?.let { banner ->
            requireViewById<TextView>(R.id.micro_insurance_title).text = banner.title
            requireViewById<TextView>(R.id.micro_insurance_subtitle).text = banner.subtitle
        }
        requireViewById<Button>(R.id.micro_insurance_buy).setOnClickListener { buy() }
    }

    /** Opens the payment screen for the activation's micro-insurance order. */
    fun buy() {
        val request = ProductBuyRequest()
        request.productOrder = ProductOrder(activationId, paymentType, null, null)
        request.paymentType = paymentType
        buyProduct(request, REQUEST_PAYMENT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK) {
            Overlays.show(this) { ActionDispatcher(this, 0).onDismiss() }.showMessage(
                getString(R.string.global_confirmation),
                getString(ViewUtils.getResourceId("string", R.string.public_parking_micro_insurance_confirmation_message, this)),
                1000L,
            )
        }
    }

    companion object {
        const val REQUEST_PAYMENT = 300
    }
}
