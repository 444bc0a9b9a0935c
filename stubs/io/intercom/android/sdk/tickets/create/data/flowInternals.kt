// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.tickets.create.data

/** The SDK's ticket store (the SDK is not served). */
class TicketRepository
