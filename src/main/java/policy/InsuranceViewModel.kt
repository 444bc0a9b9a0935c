package policy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.DispatchHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import services.InsuranceService
import status.Failure
import status.Loaded
import status.Loading

/**
 * The insurance screens' view model (InsuranceListActivity, InsurerSavedActivity, InsurerFormActivity
 * build it through ActivityViewModelFactory). [service] holds the InsuranceService (first).
 */
class InsuranceViewModel(private val service: DispatchHolder, savedStateHandle: SavedStateHandle) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(InsuranceUiState())
    val stateFlow: StateFlow<InsuranceUiState> = mutableStateFlow.asStateFlow()

    /** Loads the insurers the user can name as their current one. */
    fun loadInsurers() {
        val api = service.first as InsuranceService? ?: return
        viewModelScope.launch {
            mutableStateFlow.update { it.copy(status = Loading) }
            val response = runCatching { api.fetchInsurers() }.getOrNull()
            mutableStateFlow.update {
                if (response != null && response.isSuccessful) it.copy(insurers = response.body(), status = Loaded)
                else it.copy(status = Failure)
            }
        }
    }
}
