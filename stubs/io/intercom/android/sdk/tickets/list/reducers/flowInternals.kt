// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.tickets.list.reducers

/** The tickets list's reducer state, made new for each screen (IndexedInvoker 20); the messenger isn't here, so it holds nothing. */
class c
