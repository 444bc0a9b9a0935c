// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package okhttp3

/** The cleaned peer certificates that a pin check compares. */
fun CertificatePinner.Companion.a(pinner: CertificatePinner?, certificates: List<*>?, host: String?): Any? =
    throw UnsupportedOperationException("library internal")
