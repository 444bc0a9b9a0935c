// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package okhttp3.internal.http2

fun Http2Connection.Companion.q(connection: Http2Connection): Any? = throw UnsupportedOperationException("library internal")
