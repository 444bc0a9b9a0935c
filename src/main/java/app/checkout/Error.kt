/*
 * A TagOrderEvent that carries a failure's error event and display message.
 */
package app.checkout

import common.ErrorEvent

data class Error(
    val errorEvent: ErrorEvent?,
    val message: String
) : TagOrderEvent()
