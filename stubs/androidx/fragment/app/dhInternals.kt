// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.fragment.app

import http.ApiResponse

/** A call answered with an unsuccessful response; [response] is that answer. */
class h0_2(@JvmField val response: ApiResponse) : RuntimeException("HTTP error")
