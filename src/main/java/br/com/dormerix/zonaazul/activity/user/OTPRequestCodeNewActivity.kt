/*
 * Collects a phone number and the acceptance of SMS terms, and requests a validation code through
 * OtpRequestCodeViewModel. The view model holds the form and its validation; the classic
 * TextInputLayout inside the Compose content writes every change back to it. A success event opens
 * OTPValidateCodeActivity with the user, the register flag, the number and the returned OTPAuth,
 * then clears the form. The validation screen's OK result is passed back to this screen's caller,
 * and this screen closes. An error event shows an alert with the view model's message or a
 * default.
 */
package br.com.dormerix.zonaazul.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import activity.base.BaseActivity4
import app.auth.OtpRequestCodeViewModel
import app.coroutines.ActivityFlowCollector
import app.otp.RequestCodeEvent
import app.ui2.DeferredAction
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * Asks for the phone number that receives the validation code (sign-up and the change of number):
 * the number and the terms are checked, the code is requested, and the validation screen
 * (OTPValidateCodeActivity) opens with the number and the code's timing. Its OK result is handed
 * back to the caller.
 */
class OTPRequestCodeNewActivity : BaseActivity4() {

    @get:JvmName("viewModelState")
    val viewModel: OtpRequestCodeViewModel by viewModels()
    var user: User? = null
    /**
     * Read from the intent and only passed on to the validation screen.
     */
    var isRegister = false
    /** The phone number field; once laid out it takes the focus and opens the keyboard (DeferredAction kind 14). */
    var codeInput: TextInputLayout? = null

    /**
     * Registered as a field so the registration happens before the activity starts, as the
     * activity result API requires.
     */
    private val validateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivityResult(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("OTP_USER", User::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("OTP_USER")
        }
        isRegister = intent.getBooleanExtra("OTP_USER_REGISTER", false)
        // A number containing "*" is not put in the field, so the user has to type the full
        // number.
        user?.phoneNumber?.takeIf { !it.contains("*") }?.let { viewModel.updatePhone(it) }
        lifecycleScope.launch {
            // The collector lives in the activity's lifecycle scope, so events are handled only
            // while this activity exists.
            viewModel.event.collect { event -> onScreenEvent(event) }
        }
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { renderToolbar(this) },
                    backgroundColor = AppTheme.colors.background,
                ) { padding -> Column(Modifier.padding(padding)) { renderContent(this@OTPRequestCodeNewActivity) } }
            }
        }
    }

    fun getViewModel(): OtpRequestCodeViewModel = viewModel

    /** What the view model tells the screen once (also app.flow.EventCollector's kind 25). */
    fun onScreenEvent(event: RequestCodeEvent) {
        when (event) {
            is RequestCodeEvent.Success -> {
                // Navigation comes first because it reads the phone number from the view model's
                // state, and clearFields then empties that state.
                navigateTo("OTP", event)
                clearFields()
            }
            is RequestCodeEvent.Error ->
                DialogHelper.showAlert(this, "Erro", event.message ?: "Não foi possível enviar o código.", 1, screenName)
        }
    }

    fun requireViewModel(): OtpRequestCodeViewModel = viewModel

    /** Empties the form once the code went out, so coming back asks for a number again. */
    fun clearFields() {
        viewModel.clear()
        // setText("") fires the field's doAfterTextChanged, which calls updatePhone("") as well.
        codeInput?.editText?.setText("")
    }

    /** "OTP" opens the code validation for the number the code was sent to; "BACK" closes. */
    fun navigateTo(route: String, arg: Any?) {
        when (route) {
            "OTP" -> {
                val sent = arg as? RequestCodeEvent.Success
                // The number comes from the view model's form, not from the user object. The
                // event's data is sent only when it is an OTPAuth; otherwise the extra is null.
                val intent = Intent(this, OTPValidateCodeActivity::class.java)
                    .putExtra("OTP_USER", user)
                    .putExtra("OTP_USER_REGISTER", isRegister)
                    .putExtra("phoneNumber", viewModel.uiState.value.form.phoneNumber)
                    .putExtra("otpAuth", sent?.data as? OTPAuth)
                // Launched through the result launcher, so the validation screen's answer comes
                // back to handleActivityResult.
                validateLauncher.launch(intent)
                applyForwardTransition()
            }
            else -> {
                finish()
                applyExitAnimation()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 7
        const val DEFAULT_CODE = 0

        /** The validation screen's answer: an OK (phone validated) goes back to this screen's caller. */
        @JvmStatic
        fun handleActivityResult(activity: OTPRequestCodeNewActivity, result: ActivityResult) {
            // Any result other than OK, such as the user backing out of validation, leaves this
            // screen open to try again.
            if (result.resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK, result.data)
                activity.finish()
            }
        }

        @JvmStatic
        @Composable
        fun renderToolbar(activity: OTPRequestCodeNewActivity): Unit? {
            ToolBar(title = "Celular", onBackClick = { activity.navigateTo("BACK", null) })
            return Unit
        }

        @JvmStatic
        @Composable
        fun renderContent(activity: OTPRequestCodeNewActivity): Unit? {
            val state = activity.viewModel.uiState.collectAsState().value
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Informe o número do seu celular para receber o código de validação.")
                // An empty field is not flagged: the error appears only once something is typed
                // and fails validation.
                val invalid = state.form.phoneNumber.isNotEmpty() && !state.validation.phoneValid
                AndroidView(
                    factory = { context ->
                        TextInputLayout(context).apply {
                            hint = "Celular com DDD"
                            addView(TextInputEditText(this.context).apply {
                                inputType = InputType.TYPE_CLASS_PHONE
                                setText(state.form.phoneNumber)
                                doAfterTextChanged { activity.viewModel.updatePhone(it?.toString().orEmpty()) }
                            })
                            // Keeps the field so clearFields can empty it; the posted action runs
                            // after the view is attached.
                            activity.codeInput = this
                            post(DeferredAction(activity, 14))
                        }
                    },
                    update = { it.error = if (invalid) "Número inválido" else null },
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = state.form.acceptedTerms, onCheckedChange = { activity.viewModel.updateTerms(it) })
                    Text("Aceito receber o código por SMS")
                }
                RoundButton(
                    text = "Enviar código",
                    onClick = {
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch { ActivityFlowCollector.RequestCode(viewModel).invoke(this) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.validation.isValid && !state.isLoading,
                )
            }
            return Unit
        }
    }
}
