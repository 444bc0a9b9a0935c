package app.otp

import common.ErrorEvent

/** What the code-request screen does once the backend answers (ActivityFlowCollector.RequestCode). */
sealed class RequestCodeEvent {
    data class Success(val data: Any?) : RequestCodeEvent()

    /** [code] is the HTTP status, null when the error carries no response. */
    data class Error(val error: ErrorEvent?, val message: String?, val code: Int?) : RequestCodeEvent()
}
