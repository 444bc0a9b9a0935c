// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ve

interface o_2

class r_2(
    val a: ye.b_2,
    val b: ye.b_2,
    val c: ye.b_2,
    val d: ye.b_2,
    val e: o_2,
    val f: o_2,
    val g: analytics.z2,
)
