package insurerform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Insurer
import br.com.jalravo.ssa.R
import common.ErrorEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import services.InsuranceService
import status.Failure
import status.Loaded
import status.Loading
import status.ScreenStatus

/** The answers of the insurance form: the current insurer, the policy's due month, the bonus class (0 to 10) and the policy PDF's password. */
data class InsurerFormData(
    val insurer: Insurer? = null,
    val dueMonth: Int? = null,
    val bonus: Int? = null,
    val pdfPassword: String? = null,
)

/** The insurance form's state: the insurers to pick from, their load, and the answers so far. */
data class InsurerFormViewState(
    val insurers: List<Insurer>? = null,
    val status: ScreenStatus? = null,
    val form: InsurerFormData = InsurerFormData(),
)

/**
 * The insurance form's view model (InsurerFormActivity): it loads the insurers, keeps each answer
 * and moves the form to the next step ([steps]) once a step is answered; a failed load goes to
 * [errors].
 */
class InsurerFormViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableUiState = MutableStateFlow(InsurerFormViewState())
    val uiState: StateFlow<InsurerFormViewState> = mutableUiState.asStateFlow()

    private val mutableSteps = MutableSharedFlow<InsurerFormStep>(extraBufferCapacity = 1)
    val steps: SharedFlow<InsurerFormStep> = mutableSteps.asSharedFlow()

    private val mutableErrors = MutableSharedFlow<ErrorEvent>(extraBufferCapacity = 1)
    val errors: SharedFlow<ErrorEvent> = mutableErrors.asSharedFlow()

    private val service: InsuranceService by lazy {
        getApplication<App>().component.serviceBuilder(R.string.base_url, 60).create(InsuranceService::class.java)
    }

    fun loadInsurers() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(status = Loading) }
            val result = runCatching { service.fetchInsurers() }
            val response = result.getOrNull()
            if (response != null && response.isSuccessful) {
                mutableUiState.update { it.copy(insurers = response.body(), status = Loaded) }
            } else {
                mutableUiState.update { it.copy(status = Failure) }
                mutableErrors.emit(ErrorEvent(null, response, result.exceptionOrNull()))
            }
        }
    }

    fun selectInsurer(insurer: Insurer) = answer(InsurerFormStep.DueDate) { it.copy(insurer = insurer) }

    fun selectDueMonth(month: Int) = answer(InsurerFormStep.Bonus) { it.copy(dueMonth = month) }

    fun selectBonus(bonus: Int) = answer(InsurerFormStep.Policy) { it.copy(bonus = bonus) }

    fun setPdfPassword(password: String) {
        mutableUiState.update { it.copy(form = it.form.copy(pdfPassword = password)) }
    }

    private fun answer(next: InsurerFormStep, change: (InsurerFormData) -> InsurerFormData) {
        mutableUiState.update { it.copy(form = change(it.form)) }
        mutableSteps.tryEmit(next)
    }
}
