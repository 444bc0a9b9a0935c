package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R

/**
 * The first step of the micro-insurance address: the zip code. A complete one (8 digits) goes on
 * to MicroInsuranceAddressActivity ("zipCode") for the rest of the address, whose answer this screen
 * hands back as its own; the back button (ActivityClickListener 11) leaves.
 */
class MicroInsuranceZipCodeActivity : BaseActivity4() {

    lateinit var zipCodeInput: EditText
    lateinit var errorText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micro_insurance_zip_code)
        screenName = "micro-insurance/zip-code"
        zipCodeInput = requireViewById(R.id.micro_insurance_zip_code_input)
        errorText = requireViewById(R.id.micro_insurance_zip_code_error)
        requireViewById<View>(R.id.micro_insurance_zip_code_back).setOnClickListener(ActivityClickListener(this, 11))
        requireViewById<Button>(R.id.micro_insurance_zip_code_button).setOnClickListener { confirmZipCode() }
    }

    /** Goes on to the address with the zip code's digits, or shows the field's error. */
    fun confirmZipCode() {
        val digits = zipCodeInput.text.toString().filter { it.isDigit() }
        if (digits.length != 8) {
            errorText.visibility = View.VISIBLE
            return
        }
        errorText.visibility = View.GONE
        startActivityForResult(
            Intent(this, MicroInsuranceAddressActivity::class.java).putExtras(intent).putExtra("zipCode", digits),
            REQUEST_ADDRESS,
        )
        applyForwardTransition()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        const val REQUEST_ADDRESS = 1
    }
}
