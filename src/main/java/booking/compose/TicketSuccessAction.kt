package booking.compose

/** A step run with the answer of a task that succeeded. */
typealias TicketSuccessAction = (Any?) -> Unit
