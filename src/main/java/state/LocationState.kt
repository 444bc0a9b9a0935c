package state

import app.core5.FuelState

/** Where the fueling screen stands with the device's location. */
sealed interface LocationState : FuelState

/** Waiting for the first answer about the location. */
object LoadingState : LocationState

/** A location was asked for (or received) and is being used. */
object LocationRequestedState : LocationState

/** The location permission was granted; a fresh fix is on its way. */
object LocationGrantedState : LocationState
