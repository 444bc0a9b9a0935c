/*
 * A UiState carrying an optional error event and a message. Its toString labels it "Error".
 */
package app.viewmodel

import app.state.UiState
import common.ErrorEvent

data class ErrorState2(val errorEvent: ErrorEvent?, val message: String) : UiState() {
    override fun toString(): String = "Error(errorEvent=$errorEvent, message=$message)"
}
