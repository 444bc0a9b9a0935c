// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package okhttp3.internal.cache

import java.io.IOException

/** Marks the cache's journal as failed after a write error. */
fun DiskLruCache.Companion.b(cache: DiskLruCache, e: IOException): Any? =
    throw UnsupportedOperationException("library internal")
