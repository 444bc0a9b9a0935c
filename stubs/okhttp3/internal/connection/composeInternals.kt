// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package okhttp3.internal.connection

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

/** The peer certificates of a handshake, cleaned for the address's host. */
fun ConnectPlan.Companion.a(pinner: CertificatePinner?, handshake: Handshake?, address: Address?): Any? =
    throw UnsupportedOperationException("library internal")
