package app.fuel

import common.ErrorEvent

/** What the fueling home screen does once its home has loaded (ActivityFlowCollector.LoadFuelingHome). */
sealed class FuelingHomeEvent {
    /** An open session without a pending order: the screen goes on with it. */
    object ResumeSession : FuelingHomeEvent()

    object ShowHome : FuelingHomeEvent()

    data class Error(val error: ErrorEvent?, val message: String) : FuelingHomeEvent()
}
