package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.ErrorEvent
import app.events.OtpOwnerEvent
import app.events.PhoneOtpRequest
import br.com.dormerix.zonaazul.model.OTPAuth
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import otp.OtpFormValidation
import otp.OtpFormValidator
import otp.OtpRequestForm

/** The code-request screen's state: the form, its check, and whether a request is on its way. */
data class OtpRequestUiState(
    val form: OtpRequestForm = OtpRequestForm(),
    val validation: OtpFormValidation = OtpFormValidation(),
    val loading: Boolean = false,
)

/** What the screen does once the backend answers. */
sealed class OtpRequestEvent {
    /** The code was sent to [phoneNumber]; the validation screen opens with [otpAuth]. */
    data class CodeSent(val phoneNumber: String, val otpAuth: OTPAuth?) : OtpRequestEvent()
    data class Error(val message: String?) : OtpRequestEvent()
}

/**
 * Asks the backend to send the phone code (PhoneOtpRequest through the event bus, answered with
 * OtpOwnerEvent) for the number of the form. The factory hands in the screen's OTP service, which
 * the bus request stands for.
 */
class OtpRequestCodeViewModel(@Suppress("unused") private val service: Any? = null) : ViewModel() {

    val uiState = MutableStateFlow(OtpRequestUiState())
    private val _event = MutableSharedFlow<OtpRequestEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<OtpRequestEvent> = _event.asSharedFlow()
    private var request: PhoneOtpRequest? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun updatePhone(phoneNumber: String) = updateForm { it.copy(phoneNumber = phoneNumber) }

    fun updateTerms(accepted: Boolean) = updateForm { it.copy(acceptedTerms = accepted) }

    private fun updateForm(change: (OtpRequestForm) -> OtpRequestForm) {
        uiState.update { state ->
            val form = change(state.form)
            state.copy(form = form, validation = OtpFormValidator.validate(form))
        }
    }

    /** Sends the code request when the form is valid; returns whether it was sent. */
    fun requestCode(): Boolean {
        val state = uiState.value
        if (!state.validation.isValid || state.loading) return false
        uiState.update { it.copy(loading = true) }
        val phone = state.form.countryCode + state.form.phoneNumber.filter { it.isDigit() }
        request = PhoneOtpRequest(phone, false).also { EventBus.getDefault().post(it) }
        return true
    }

    @Subscribe
    fun onEvent(event: OtpOwnerEvent) {
        if (event.request !== request) return
        request = null
        uiState.update { it.copy(loading = false) }
        val phone = uiState.value.form.phoneNumber
        viewModelScope.launch { _event.emit(OtpRequestEvent.CodeSent(phone, event.result)) }
    }

    @Subscribe
    fun onEvent(event: ErrorEvent) {
        if (request == null || event.request !== request) return
        request = null
        uiState.update { it.copy(loading = false) }
        viewModelScope.launch { _event.emit(OtpRequestEvent.Error(event.throwable?.message)) }
    }

    fun clear() {
        uiState.value = OtpRequestUiState()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
