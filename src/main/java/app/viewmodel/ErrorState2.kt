package app.viewmodel

import app.events.ErrorEvent

data class ErrorState2(val errorEvent: ErrorEvent?, val message: String) : ExecutorHolder() {
    /**
     * The printed form names Error, not ErrorState2, unlike the generated toString.
     */
    override fun toString(): String = "Error(errorEvent=$errorEvent, message=$message)"
}
