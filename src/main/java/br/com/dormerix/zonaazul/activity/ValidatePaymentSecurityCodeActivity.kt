package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import activity.base.SwitchListener
import br.com.jalravo.ssa.R

/**
 * Asks the security code of the card a payment is made with (the caller's "productBuyRequest" stays
 * in the intent). Confirming hands the intent back with "securityCode" as RESULT_OK
 * (ActivityClickListener 19); the spacer under the form follows the keyboard (SwitchListener 8).
 */
class ValidatePaymentSecurityCodeActivity : BaseActivity4() {

    /** The views the screen's listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val root: View = activity.requireViewById(R.id.validate_security_code_root)
        @JvmField val securityCodeInput: EditText = activity.requireViewById(R.id.validate_security_code_input)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.validate_security_code_confirm)
        @JvmField val bottomSpacer: View = activity.requireViewById(R.id.validate_security_code_spacer)
    }

    lateinit var binding: Binding

    /** The code field whose text the confirm button returns. */
    @JvmField
    var securityCodeInput: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_payment_security_code)
        binding = Binding(this)
        securityCodeInput = binding.securityCodeInput
        binding.confirmButton.setOnClickListener(ActivityClickListener(this, 19))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SwitchListener(this, 8))
    }

    /** The closing transition of the screen. */
    fun animateClose() {
        applyExitAnimation()
    }
}
