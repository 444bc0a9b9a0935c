package status

import app.core5.FuelState

/**
 * Where a screen's request stands: [Idle] before and after a request. The screens show their
 * loading overlay while the status is [Loading], draw their content once it is [Loaded] or
 * [Success], show the error on [Failure], and show the vehicle list while it is [Selector].
 */
sealed interface ScreenStatus : FuelState

object Idle : ScreenStatus

object Loading : ScreenStatus

object Loaded : ScreenStatus

object Success : ScreenStatus

object Failure : ScreenStatus

object Selector : ScreenStatus
