// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package bk

/** A marker on the map; [c] takes it off the map. */
open class i_2 {
    open fun c() {}
}
