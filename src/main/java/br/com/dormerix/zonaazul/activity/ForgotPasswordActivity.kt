/*
 * Lets the user ask for a password reset by entering a document number and an email. The exchange
 * runs in two rounds over the shared EventBus. Answers that match pendingRequest are sorted by
 * HTTP status into a confirmation dialog, an error dialog, a redirect to registration or an alert.
 * When the confirmation dialog returns RESULT_OK, onActivityResult posts an EmailRecoveryEvent and
 * keeps it as resetRequest. MessageEvent and ResetErrorEvent are acted on only for that request
 * and end in the success view or an error.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil

import app.dispatch.AnalyticsTracker

import br.com.dormerix.zonaazul.activity.dialog.ForgotPasswordDialog
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.NavigationCallbacks
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.ssa.R

import activity.base.ActivityClickListener
import activity.base.BaseActivity3
import activity.base.ClickAction
import activity.base.SubmitListener

import app.events.EmailRecoveryEvent
import app.events.MessageEvent
import app.events.PendingFailureEvent
import app.events.ResetErrorEvent
import app.events.ResetFailureEvent
import app.events.StringPairHolder

import app.ui2.DeferredAction

import app.text.DispatchHandler

import booking.compose.BundleUtils

import databinding.ForgotPasswordBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.core5.UserSession


import java.util.Date
import java.util.HashMap

class ForgotPasswordActivity : BaseActivity3(), NavigationCallbacks {
    /**
     * Sent to the dialogs and to registration as USER_EXTRA. While null, it is filled from a
     * dialog's returned USER_EXTRA, or from UserSession when an error report is logged.
     */
    var user: User? = null

    companion object {
        /**
         * Passed as the flags of hideSoftInputFromWindow, so no extra hide options are requested.
         */
        private const val NO_FLAG = 0
        const val DEFAULT_CODE = 0
    }

    lateinit var binding: ForgotPasswordBinding
    /**
     * The recovery request posted after confirmation; MessageEvent and ResetErrorEvent are matched
     * against it with equals, and answers to any other request are ignored.
     */
    var resetRequest: EmailRecoveryEvent? = null
    /**
     * ResetFailureEvent and PendingFailureEvent are acted on only when their request equals this
     * one.
     */
    var pendingRequest: StringPairHolder? = null
    var emailInput: FormMaskedInputView? = null
    var documentInput: FormMaskedInputView? = null
    /**
     * Set as the email field's receiver; onCreate builds separate SubmitListener instances for the
     * keyboard, the submit button and the document validator.
     */
    val inputReceiver = SubmitListener(this)

    // The screen's named steps: FORGOT_NEW_REGISTER (the document is not registered) opens the
    // registration with the entered user in place of this screen.
    private val actionHandler = object {
        fun handle(action: String, data: Any?) {
            if (action == "FORGOT_NEW_REGISTER") {
                val register = Intent(this@ForgotPasswordActivity, br.com.dormerix.zonaazul.activity.user.AccountUserActivity::class.java)
                register.putExtra("isRegister", true)
                register.putExtra("USER_EXTRA", user)
                startActivity(register)
                // finish drops this screen from the back stack, so Back from registration does not
                // return here.
                finish()
            }
        }
    }

    // 411 opens the dialog for an error response, 433 the confirmation dialog
    fun openResultDialog(title: String, body: String, isError: Boolean) {
        val dialog = Intent(this, ForgotPasswordDialog::class.java)
        dialog.putExtra("TITLE_EXTRA", title)
        dialog.putExtra("BODY_EXTRA", body)
        dialog.putExtra("USER_EXTRA", user)
        if (isError) {
            // The error body is wrapped as a small JSON object, for example body No account
            // becomes {"message":"No account"}; an empty body sends an empty string, which
            // onActivityResult later logs as response_body.
            dialog.putExtra("ERROR_RESPONSE_BODY", if (body.isNotEmpty()) BundleUtils.concat("{\"message\":\"", body, "\"}") else "")
            startActivityForResult(dialog, 411)
        } else {
            startActivityForResult(dialog, 433)
        }
    }

    /**
     * Returns true only when both inputs report checked, and sets the submit button to match. With
     * showAlerts each failing field shows its own message, so two messages appear when both fail;
     * with false the button is updated silently.
     */
    fun updateSubmitButton(showAlerts: Boolean): Boolean {
        val documentOk = documentInput?.checked == true
        val emailOk = emailInput?.checked == true
        val valid = documentOk && emailOk

        if (showAlerts && !documentOk) {
            DialogHelper.showMessage(0, this, getString(R.string.form_alert_login_document), screenName)
        }

        if (showAlerts && !emailOk) {
            DialogHelper.showMessage(0, this, getString(R.string.form_alert_forgot_password_mail), screenName)
        }

        binding.submitButton.isEnabled = valid
        return valid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every OK result is handled here and returns without reaching super, whatever its request
        // code; only other results go to super.
        if (resultCode == RESULT_OK) {
            // A user already held is kept; otherwise the dialog's returned USER_EXTRA is taken,
            // which may itself be null.
            if (user == null && data != null) {
                user = data.getParcelableExtra("USER_EXTRA")
            }

            when (requestCode) {
                // The loader stays up until MessageEvent or ResetErrorEvent for this resetRequest
                // hides it; with no user nothing is posted.
                433 -> {
                    binding.loader.show()
                    user?.let {
                        resetRequest = EmailRecoveryEvent(it.document, it.email)
                        EventBus.getDefault().post(resetRequest)
                    }
                }

                411 -> {
                    val errorPayload = HashMap<String, String?>()
                    errorPayload["timestamp"] = CurrencyFormatter.formatTimestamp(Date())
                    // 203 is the status that opens the error dialog in onEvent(ResetFailureEvent),
                    // so the report carries that code.
                    errorPayload["status_code"] = "203"
                    errorPayload["endpoint"] = "/auth/password/reset"

                    // Falls back to the session user so the report can still carry an email.
                    if (user == null) {
                        user = UserSession.getUser()
                    }

                    errorPayload["email"] = user?.email
                    errorPayload["response_body"] = data?.getStringExtra("ERROR_RESPONSE_BODY") ?: ""

                    AnalyticsTracker.getInstance(binding.root.context)
                        .logEvent("Error", "report-problem", "click", "/auth/password/reset", errorPayload)
                }
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the keyboard and returns RESULT_OK with the launching intent as data before closing
     * with the exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, NO_FLAG)
        setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)

        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        showBackArrow = true

        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_forgot_password, this)

        binding.header.titleView.setText(R.string.login_forgot_password_navigation_title)

        // One listener shared by both fields' keyboard submit and by the submit button.
        val keyboardListener = SubmitListener(this)

        emailInput = binding.emailField?.apply {
            setKeyboardSubmitListener(keyboardListener)
        }

        documentInput = binding.documentField?.apply {
            setKeyboardSubmitListener(keyboardListener)
        }

        // setAutofillHints and importantForAutofill need API 26; the email field is hinted as an
        // email address and the document field is kept out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            emailInput?.editText?.setAutofillHints("emailAddress")
            documentInput?.editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        // A passed-in document picks the mask by length: 14 characters selects ##.###.###/####-##,
        // which has 14 digit slots, and any other length keeps ###.###.###-###. Without the extra,
        // only the default mask is set.
        intent.getStringExtra("DOCUMENT_EXTRA")?.let { incomingDocument ->
            var mask = "###.###.###-###"
            if (incomingDocument.length == 14) mask = "##.###.###/####-##"
            documentInput?.setMask(mask)
            documentInput?.setText(incomingDocument)
            user?.document = incomingDocument
        } ?: documentInput?.setMask("###.###.###-###")

        DelayUtils.runDelayed(this, DeferredAction(this, 11), 300L, false)

        intent.getStringExtra("EMAIL_EXTRA")?.also { preservedEmail ->
            emailInput?.setText(preservedEmail)
        }

        // The document field accepts digits only, while the email field accepts letters, digits
        // and the listed symbols.
        documentInput?.setDigits("0123456789")
        documentInput?.setValidator(SubmitListener(this))
        emailInput?.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.")
        emailInput?.setReceiver(inputReceiver)
        emailInput?.setValidator(DispatchHandler(19))
        // The extras were set before these validators: they are checked again with them.
        documentInput?.updateValidity()
        emailInput?.updateValidity()
        // Focus goes to focusHolder so that neither input starts focused.
        binding.focusHolder.requestFocus()
        binding.header.helpButton.setOnClickListener(ClickAction(this, 0))
        binding.submitButton.setOnClickListener(ActivityClickListener(keyboardListener, 5))
        binding.cancelButton.setOnClickListener(ClickAction(this, 1))

        // Logged once per creation; the screen view itself is tracked on each onStart.
        AnalyticsTracker.getInstance(this).logEvent("Forgot password")
    }

    @Subscribe
    fun onEvent(event: ResetFailureEvent) {
        // Handles the answer to pendingRequest. The submit button is re-enabled, the loader hidden
        // and the keyboard closed before the status code picks the outcome.
        val response = event.response
        if (event.request != pendingRequest) return

        binding.submitButton.isEnabled = true
        binding.loader.hide()

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, NO_FLAG)

        if (response != null) {
            var title = ""
            var body = ""
            val resetResponse = response.body() as Message?

            if (resetResponse?.title != null && resetResponse.body != null) {
                title = resetResponse.title!!
                body = resetResponse.body!!
            }

            // For example, 206 opens the confirmation dialog (433) and 203 the error dialog (411).
            // 204 sends the user to registration, and 403 shows an access-denied alert asking to
            // turn off any VPN or restart the connection. Other codes, and a missing response,
            // show the generic error.
            when (response.raw().code) {
                202, 206, 207 -> openResultDialog(title, body, false)

                203 -> openResultDialog(title, body, true)

                204 -> {
                    binding.loader.show()
                    actionHandler.handle("FORGOT_NEW_REGISTER", null)
                }

                403 -> DialogHelper.showAlert(
                    this,
                    "Acesso negado.",
                    "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                    1,
                    screenName
                )

                else -> DialogHelper.showError(this, event, 1, screenName)
            }
        } else {
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Subscribe
    fun onEvent(event: PendingFailureEvent) {
        // A pending failure for the current request only re-enables submit and hides the loader,
        // so the form can be sent again.
        if (event.request == pendingRequest) {
            binding.submitButton.isEnabled = true
            binding.loader.hide()
        }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        val message = event.message
        // On success the form is hidden, the success message shown and the email edit disabled.
        // The header title and body text are replaced only when the message has both, and the
        // confirmation screen is tracked as its own view.
        if (event.request == resetRequest) {
            binding.loader.hide()
            binding.successMessage.visibility = View.VISIBLE
            if (message?.body != null && message.title != null) {
                binding.header.titleView.text = message.title
                binding.bodyText.text = Html.fromHtml(message.body)
            }
            binding.formContainer.visibility = View.GONE
            emailInput?.editText?.isEnabled = false
            AnalyticsTracker.getInstance(this).trackScreen(this, AnalyticsTracker.buildScreenName(null, R.string.screen_forgot_password_confirmation, this))
        }
    }

    @Subscribe
    fun onEvent(event: ResetErrorEvent) {
        // A 403 answer shows the same access-denied alert as the first round; anything else,
        // including a null response, shows the generic error.
        if (event.request == resetRequest) {
            binding.loader.hide()
            val response = event.response
            if (response != null && response.raw().code == 403) {
                DialogHelper.showAlert(
                    this,
                    "Acesso negado.",
                    "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                    1,
                    screenName
                )
            } else {
                DialogHelper.showError(this, event, 1, screenName)
            }
        }
    }

}
