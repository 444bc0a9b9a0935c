// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package t4

/** Maps a pair of strings to a third one, or to null when it has none. */
interface b_2 {
    fun q(s1: String?, s2: String?): String?
}
