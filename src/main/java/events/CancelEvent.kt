package events

import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason

/**
 * Request to cancel a booked ticket ([value]), with the reason the user picked ([data]) when the
 * cancellation options were shown. The service cancels the ticket's order and answers with
 * CancelledEvent (or a failure) carrying this request as its target.
 */
class CancelEvent @JvmOverloads constructor(
    @JvmField val value: BookedTicket?,
    @JvmField val data: CancellationReason? = null,
) {
    /** The booking to cancel: the ticket's order id. */
    @JvmField
    val bookingId: Long? = value?.order?.id

    @JvmField
    val reason: CancellationReason? = data
}
