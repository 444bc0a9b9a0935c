package fueling

import app.state.UiState

/** The fueling checkout's order has loaded: the screen acts on its status (the order is in the view model's state). */
object OrderLoaded : UiState()

/** An error the fueling checkout shows on its own screen; events reported through it name it as their source. */
object InlineError : UiState()
