// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package okhttp3.internal.ws

import kotlin.jvm.internal.Ref

fun RealWebSocket.Companion.a(writer: WebSocketWriter): Any? = throw UnsupportedOperationException("library internal")
fun RealWebSocket.Companion.b(webSocket: RealWebSocket): Any? = throw UnsupportedOperationException("library internal")
fun RealWebSocket.Companion.c(ref: Ref.ObjectRef<*>): Any? = throw UnsupportedOperationException("library internal")
