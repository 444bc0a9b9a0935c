package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.jalravo.ssa.R

/**
 * Another value of balance, typed in reais ("25,50"). Asked for a result (the product list's
 * request 121) it hands the value back as "total" with RESULT_OK; opened from the balance list it
 * buys that value of balance itself (the payment screen, request 235).
 */
class BalanceValueActivity : BaseActivity4() {

    private lateinit var input: EditText
    private lateinit var confirmButton: Button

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
        val request = ProductBuyRequest()
        request.setProduct(Product(total, null))
        request.setPaymentType("BALANCE")
        buyProduct(request, 235)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 235 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
