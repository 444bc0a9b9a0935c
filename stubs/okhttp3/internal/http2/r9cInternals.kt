// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package okhttp3.internal.http2

import kotlin.jvm.internal.Ref

/** The reader's new-stream task: the connection's listener (internal to the library) gets the stream. */
fun Http2Connection.Companion.readerRunnableC(connection: Http2Connection, stream: Http2Stream): Any? =
    throw UnsupportedOperationException("library internal")

/** The reader's settings task: the connection's listener (internal to the library) gets the new settings. */
fun Http2Connection.Companion.readerRunnableA(connection: Http2Connection, settings: Ref.ObjectRef<*>): Any? =
    throw UnsupportedOperationException("library internal")
