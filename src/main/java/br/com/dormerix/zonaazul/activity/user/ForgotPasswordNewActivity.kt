/*
 * Sends the request for a password-recovery e-mail through ForgotPasswordViewModel. The document
 * and the e-mail can be prefilled from the intent, and the form writes each change back to the
 * view model. Two collectors run: one mirrors the view model's loading into this activity's state,
 * and the other turns one-time events into a success message or an error dialog. Once a message is
 * set, the form is replaced by that message and a button that returns to the log-in with
 * RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.user

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity4
import app.auth.ForgotPasswordEvent
import app.auth.ForgotPasswordViewModel
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The newer password recovery screen: document and e-mail → the backend sends the recovery
 * e-mail and the screen shows its message; a refusal shows the backend's error. "LOGIN" goes back
 * to the log-in with an OK result.
 */
class ForgotPasswordNewActivity : BaseActivity4() {

    /**
     * The JVM getter is named viewModelState so that it does not clash with the explicit
     * getViewModel below.
     */
    @get:JvmName("viewModelState")
    val viewModel: ForgotPasswordViewModel by viewModels()
    @JvmField val loading = mutableStateOf(false)
    /**
     * True while the error dialog is open; the dialog's dismiss listener sets it back to false.
     */
    @JvmField val isDialogVisible = mutableStateOf(false)
    @JvmField val message = mutableStateOf<String?>(null)
    @JvmField var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras go through the same update calls as typing does, so any checks the view model
        // runs on them apply here too.
        intent.getStringExtra("DOCUMENT_EXTRA")?.let { viewModel.updateDocument(it) }
        intent.getStringExtra("EMAIL_EXTRA")?.let { viewModel.updateEmail(it) }
        lifecycleScope.launch {
            viewModel.uiState.collect { loading.value = it.loading }
        }
        lifecycleScope.launch {
            viewModel.event.collect { event -> onScreenEvent(event) }
        }
        setContent {
            AppTheme {
                Scaffold(topBar = { renderHeader(this) }, backgroundColor = AppTheme.colors.background) { padding ->
                    Column(Modifier.padding(padding)) { renderForm(this@ForgotPasswordNewActivity) }
                }
            }
        }
    }

    fun getViewModel(): ForgotPasswordViewModel = viewModel

    /** What the view model tells the screen once (also app.flow.EventCollector's kind 24). */
    fun onScreenEvent(event: ForgotPasswordEvent) {
        when (event) {
            is ForgotPasswordEvent.Sent -> message.value = listOfNotNull(event.title, event.body).joinToString("\n")
            is ForgotPasswordEvent.Failed -> {
                isDialogVisible.value = true
                // A 403 always shows a fixed denial, whatever message came with it; other codes
                // use the event's message, or a default when it is null.
                val text = if (event.code == 403) "Acesso negado." else event.message ?: "Não encontramos uma conta com esses dados."
                DialogHelper.showAlert(this, "Erro", text, 1, screenName)
                    .setOnDismissListener { isDialogVisible.value = false }
            }
        }
    }

    /** The keyboard's done on [field] ("email" is the last one) submits the form. */
    fun handleInput(field: String) {
        // Any other field name does nothing. The send button also passes "email", so a tap and the
        // keyboard's done take the same path.
        if (field == "email") viewModel.submit()
    }

    fun navigateTo(route: String, arg: Any?) {
        // Only "LOGIN" sets RESULT_OK and returns the launching intent; every route closes the
        // screen.
        if (route == "LOGIN") setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
    }

    companion object {
        const val REQUEST_CODE = 433

        @JvmStatic
        @Composable
        fun renderHeader(activity: ForgotPasswordNewActivity): Unit? {
            ToolBar(title = "Esqueci minha senha", onBackClick = { activity.navigateTo("BACK", null) })
            return Unit
        }

        @JvmStatic
        @Composable
        fun renderForm(activity: ForgotPasswordNewActivity): Unit? {
            // Collected here so the form recomposes on each state change, separately from the
            // loading mirror started in onCreate.
            val state = activity.viewModel.uiState.collectAsState().value
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                val sent = activity.message.value
                if (sent != null) {
                    Text(sent)
                    RoundButton(text = "Voltar ao login", onClick = { activity.navigateTo("LOGIN", null) }, modifier = Modifier.fillMaxWidth())
                    // Column is inline, so this return leaves renderForm and the fields below are
                    // not drawn once the message is set.
                    return Unit
                }
                OutlinedTextField(
                    value = state.document,
                    onValueChange = { activity.viewModel.updateDocument(it) },
                    label = { Text(if (state.documentError) "CPF ou CNPJ inválido" else "CPF ou CNPJ") },
                    isError = state.documentError,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = state.email,
                    onValueChange = { activity.viewModel.updateEmail(it) },
                    label = { Text(if (state.emailError) "E-mail inválido" else "E-mail") },
                    isError = state.emailError,
                    modifier = Modifier.fillMaxWidth(),
                )
                RoundButton(
                    text = "Enviar",
                    onClick = { activity.handleInput("email") },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.loading,
                )
            }
            return Unit
        }
    }
}
