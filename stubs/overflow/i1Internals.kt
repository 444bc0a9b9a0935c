// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package overflow

/** What a full channel does with a new value. */
enum class OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
