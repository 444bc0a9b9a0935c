package app.auth

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.otp.RequestCodeEvent
import br.com.dormerix.zonaazul.model.OTPAuth
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import otp.OtpFormValidation
import otp.OtpFormValidator
import otp.OtpRequestForm

/** The code-request screen's state: the form, its check, and whether a request is on its way. */
data class OtpRequestUiState(
    val form: OtpRequestForm = OtpRequestForm(),
    val validation: OtpFormValidation = OtpFormValidation(),
    val isLoading: Boolean = false,
) {
    /** The number the code is sent to: the country code and the digits typed. */
    val input: TextFieldValue get() = TextFieldValue(form.countryCode + form.phoneNumber.filter { it.isDigit() })
}

/** Sends the phone code: the OTP service the factory hands in answers with the code's timing. */
interface OtpRepository {
    suspend fun requestCode(phone: String): ApiResult<OTPAuth?>
}

/**
 * The code-request screen's view model. The request itself is ActivityFlowCollector.RequestCode,
 * launched on this view model's scope: it sets [_uiState] loading, asks [repository] and emits the
 * answer on [_event].
 */
class OtpRequestCodeViewModel(service: Any? = null) : ViewModel() {

    val repository: OtpRepository? = service as? OtpRepository
    val _uiState = MutableStateFlow(OtpRequestUiState())
    val uiState: MutableStateFlow<OtpRequestUiState> get() = _uiState
    val _event = MutableSharedFlow<RequestCodeEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<RequestCodeEvent> = _event.asSharedFlow()

    fun updatePhone(phoneNumber: String) = updateForm { it.copy(phoneNumber = phoneNumber) }

    fun updateTerms(accepted: Boolean) = updateForm { it.copy(acceptedTerms = accepted) }

    private fun updateForm(change: (OtpRequestForm) -> OtpRequestForm) {
        _uiState.update { state ->
            val form = change(state.form)
            state.copy(form = form, validation = OtpFormValidator.validate(form))
        }
    }

    fun clear() {
        _uiState.value = OtpRequestUiState()
    }
}
