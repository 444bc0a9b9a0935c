package br.com.dormerix.zonaazul.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import activity.base.BaseActivity4
import app.core5.UserSession
import br.com.dormerix.zonaazul.model.Help
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R

/**
 * The micro-insurance assistance that needs the user's phone (a receipt opens it for request 0
 * with "microInsurance" when its ticket's help asks for one): the phone, filled with the user's
 * own, is checked and the help's address opens in the app's web view with it as the "phone"
 * parameter; the screen then closes with RESULT_OK. An invalid phone shows the field's error.
 */
class MicroInsurancePhoneActivity : BaseActivity4() {

    var help: Help? = null
    lateinit var phoneInput: EditText
    lateinit var errorText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micro_insurance_phone)
        screenName = "micro-insurance/phone"
        help = intent.getParcelableExtra<MicroInsurance>("microInsurance")?.ticket?.help
        phoneInput = requireViewById(R.id.micro_insurance_phone_input)
        errorText = requireViewById(R.id.micro_insurance_phone_error)
        phoneInput.setText(UserSession.getUser()?.phoneNumber ?: "")
        requireViewById<Button>(R.id.micro_insurance_phone_button).setOnClickListener { requestAssistance() }
    }

    /** Opens the help with the phone typed, or shows the field's error. */
    fun requestAssistance() {
        val phone = phoneInput.text.toString()
        if (!DialogHelper.isValidPhone(phone)) {
            errorText.visibility = View.VISIBLE
            return
        }
        errorText.visibility = View.GONE
        val url = help?.url ?: return
        val address = Uri.parse(url).buildUpon().appendQueryParameter("phone", phone.filter { it.isDigit() }).build()
        openWebView(getString(R.string.base_help), address.toString(), screenName, null, false)
        setResult(RESULT_OK, intent)
        finish()
    }
}
