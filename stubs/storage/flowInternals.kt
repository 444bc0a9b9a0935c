// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package storage

/** The crash reporter's custom keys of one session. */
class CacheEntries {
    @JvmField
    val values: MutableMap<String, String> = HashMap()
}
