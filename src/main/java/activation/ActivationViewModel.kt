package activation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The automatic activation request: [state] follows it (its status and the sheet of the answer),
 * [events] tell the screen it ended. The request itself runs in MultiStepCoroutine 18 over
 * [repository].
 */
class ActivationViewModel(val repository: ActivationRepository?) : ViewModel() {

    val events = MutableSharedFlow<ActivationEvent>(extraBufferCapacity = 1)

    val state = MutableStateFlow(ActivationUiState())
}
