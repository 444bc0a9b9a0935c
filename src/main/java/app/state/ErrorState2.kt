package app.state

import common.ErrorEvent

/**
 * Error state of the UI.
 *
 * @property errorEvent The error event, if any.
 * @property message The error message.
 */
data class ErrorState2(
    val errorEvent: ErrorEvent?,
    val message: String
) : UiState() {
    /**
     * This prints as "Error(...)" rather than the class name.
     */
    override fun toString(): String = "Error(errorEvent=$errorEvent, message=$message)"
}
