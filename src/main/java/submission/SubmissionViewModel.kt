package submission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.presenter.ActionSuspendLambda
import common.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import status.Idle
import status.ScreenStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Whether the value was sent, and the request status. */
data class SubmissionState(val submitted: Boolean = false, val status: ScreenStatus = Idle) {
    companion object {
        /** [state] with the status [status]. */
        @JvmStatic
        fun withStatus(state: SubmissionState, status: ScreenStatus) = state.copy(status = status)
    }
}

/** What a submission tells its screen once. */
sealed class SubmissionEvent

/** The value was sent. */
object SubmissionSucceeded : SubmissionEvent()

/** Sending was refused or failed ([message]: the error's text, or the generic one). */
data class SubmissionError(val error: ErrorEvent?, val message: String) : SubmissionEvent()

/**
 * Sends one value through [send] as an [ApiResult]; [submit] returns it, or COROUTINE_SUSPENDED and
 * resumes [completion] with it.
 */
class SubmissionRepository(private val send: suspend (String?) -> ApiResult<*>) {
    fun submit(value: String?, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { send(value) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}

/** Sends a value through [repository] (ActionSuspendLambda case 21 is [submit]'s body). */
class SubmissionViewModel(val repository: SubmissionRepository?) : ViewModel() {

    val state = MutableStateFlow(SubmissionState())

    val events = MutableSharedFlow<SubmissionEvent>()

    /** Sends [value]; the state tells once it was sent. */
    fun submit(value: String?) {
        viewModelScope.launch(block = ActionSuspendLambda(this, value, null, 21) as suspend CoroutineScope.() -> Unit)
    }
}
