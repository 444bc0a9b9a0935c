package policy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AssistanceApi
import app.core2.DispatchHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import status.Failure
import status.Loaded
import status.Loading

/** The assistance hired for a vehicle. [service] holds the AssistanceApi (second). */
class HiredAssistanceViewModel(private val service: DispatchHolder, savedStateHandle: SavedStateHandle) : ViewModel() {

    private val api: AssistanceApi
        get() = service.second as AssistanceApi

    private val mutableStateFlow = MutableStateFlow(HiredAssistanceUiState())
    val stateFlow: StateFlow<HiredAssistanceUiState> = mutableStateFlow.asStateFlow()

    private val effects = MutableSharedFlow<ViewEffect>(extraBufferCapacity = 1)
    /** What the screen does once: a failed request's error. */
    val viewEffect: SharedFlow<ViewEffect> = effects.asSharedFlow()

    /** The assistance hired, as the assistance questions page names it (its title). */
    fun getOffering(): String = stateFlow.value.hiredAssistance?.title.orEmpty()

    /** Loads the assistance hired for the vehicle [registrationPlate]. */
    fun getHiredAssistance(registrationPlate: String?) {
        viewModelScope.launch {
            mutableStateFlow.update { it.copy(status = Loading) }
            val response = runCatching { api.getHiredAssistance(registrationPlate) }.getOrNull()
            mutableStateFlow.update {
                if (response != null && response.isSuccessful) it.copy(hiredAssistance = response.body(), status = Loaded)
                else it.copy(status = Failure)
            }
            if (response == null || !response.isSuccessful) effects.tryEmit(ViewEffect.ShowError(null))
        }
    }
}
