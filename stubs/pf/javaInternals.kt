// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package pf

/** A character table read when a bounded request queue is created. */
object BuyBlockedListener {
    @JvmField
    val CHAR_TABLE: CharArray = "0123456789abcdef".toCharArray()
}
