// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.tickets.list.ui

import io.intercom.android.sdk.tickets.create.data.TicketRepository

/** The tickets screen's view model (the SDK is not served); a() builds its start value from the ticket store: none here. */
class TicketsScreenViewModel {
    companion object {
        @JvmStatic
        fun a(repository: TicketRepository): Any? = null
    }
}
