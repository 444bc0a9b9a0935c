// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.callbacks

/** A disk cache kept with a journal of its operations. */
open class JournalCache {
    @JvmField
    var hasJournalErrors: Boolean = false
}
