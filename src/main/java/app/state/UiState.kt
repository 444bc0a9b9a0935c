package app.state

/**
 * A state of the fueling checkout UI that its view model hands to the screen
 * (an error to show, or the order loaded).
 */
abstract class UiState
