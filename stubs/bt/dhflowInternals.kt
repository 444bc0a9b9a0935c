// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package bt

/** A block over a store item, selected by kind. */
class m {
    @JvmField val kind: Int
    @JvmField val item: p7.s0_2

    constructor(kind: Int, item: p7.s0_2, completion: Any?, flag: Boolean) {
        this.kind = kind
        this.item = item
    }

    constructor(completion: Any?, item: p7.s0_2, kind: Int) {
        this.kind = kind
        this.item = item
    }
}
