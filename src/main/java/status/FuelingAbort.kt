package status

import app.core5.FuelState

/** The fueling dashboard could not load: the screen closes. */
object FuelingAbort : FuelState
