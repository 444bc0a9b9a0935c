// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package a4

/** The block that hands a collected page to its presenter (the paging library is not served). */
class w_2(@JvmField val page: Any?, @JvmField val presenter: Any?, @JvmField val hint: Any?, completion: Any?, @JvmField val kind: Int)
