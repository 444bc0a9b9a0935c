package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EmailRecoveryEvent
import app.events.MessageEvent
import app.events.ResetErrorEvent
import br.com.dormerix.zonaazul.utils.DialogHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The forgot-password form: document and e-mail with their checks, and the request's progress. */
data class ForgotPasswordUiState(
    val document: String = "",
    val email: String = "",
    val documentError: Boolean = false,
    val emailError: Boolean = false,
    val loading: Boolean = false,
    val sent: Boolean = false,
)

sealed class ForgotPasswordEvent {
    /** The backend sent the recovery e-mail; its [title] and [body] are shown. */
    data class Sent(val title: String?, val body: String?) : ForgotPasswordEvent()
    /** The backend refused (no such account, blocked access…); [code] is its HTTP status, 0 without answer. */
    data class Failed(val code: Int, val message: String?) : ForgotPasswordEvent()
}

/**
 * Asks for the password recovery e-mail of the account of a document and e-mail: the request goes
 * through the event bus (EmailRecoveryEvent, answered with MessageEvent or ResetErrorEvent), as the
 * older screen sends it. The factory hands in the screen's auth service, which the bus request
 * stands for.
 */
class ForgotPasswordViewModel(@Suppress("unused") private val service: Any? = null) : ViewModel() {

    val uiState = MutableStateFlow(ForgotPasswordUiState())
    private val _event = MutableSharedFlow<ForgotPasswordEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<ForgotPasswordEvent> = _event.asSharedFlow()
    private var request: EmailRecoveryEvent? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun updateDocument(value: String) = uiState.update { it.copy(document = value.filter(Char::isDigit), documentError = false) }

    fun updateEmail(value: String) = uiState.update { it.copy(email = value.trim(), emailError = false) }

    /** Checks both fields and, when both hold, sends the request; returns whether it was sent. */
    fun submit(): Boolean {
        val state = uiState.value
        val documentOk = DialogHelper.isValidDocument(state.document)
        val emailOk = DialogHelper.isValidEmail(state.email)
        uiState.update { it.copy(documentError = !documentOk, emailError = !emailOk) }
        if (!documentOk || !emailOk || state.loading) return false
        uiState.update { it.copy(loading = true) }
        request = EmailRecoveryEvent(state.document, state.email).also { EventBus.getDefault().post(it) }
        return true
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (request == null || event.request !== request) return
        request = null
        uiState.update { it.copy(loading = false, sent = true) }
        viewModelScope.launch { _event.emit(ForgotPasswordEvent.Sent(event.message?.title, event.message?.body)) }
    }

    @Subscribe
    fun onEvent(event: ResetErrorEvent) {
        if (request == null || event.request !== request) return
        request = null
        uiState.update { it.copy(loading = false) }
        val code = event.response?.raw()?.code ?: 0
        viewModelScope.launch { _event.emit(ForgotPasswordEvent.Failed(code, event.throwable?.message)) }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
