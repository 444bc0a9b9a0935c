package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R

/**
 * Asks the value charged on the card to validate it (the caller's extras stay in the intent).
 * Confirming (ActivityClickListener 20) puts the screen in loading, which hands the intent back
 * with the typed "value" as RESULT_OK.
 */
class ValidatePaymentValueActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val valueInput: EditText = activity.requireViewById(R.id.validate_payment_value_input)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.validate_payment_value_confirm)
        @JvmField val loadingView: LoadingView = activity.requireViewById(R.id.validate_payment_value_loading)
    }

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_payment_value)
        binding = Binding(this)
        binding.loadingView.hide()
        binding.confirmButton.setOnClickListener(ActivityClickListener(this, 20))
    }

    /** Loading sends the typed value back; the screen stays busy until it closes. */
    fun setLoading(loading: Boolean) {
        binding.confirmButton.isEnabled = !loading
        if (!loading) {
            binding.loadingView.hide()
            return
        }
        binding.loadingView.show()
        intent.putExtra("value", binding.valueInput.text.toString().trim())
        setResult(RESULT_OK, intent)
        finishWithTransition()
    }
}
