// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package ip

/** A value holder handed on as is. */
class Holder

object i_2 {
    /** The session settings used when the stored ones can't be read: none set. */
    @JvmField
    val b: h_2 = h_2(null, null, null, 0, null)
}
