// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ze

/** Builds a model loader. */
interface p_2 {
    fun r(u: u_2): o_2
}

class u_2

interface o_2

/** Opens an asset as a fetcher. */
interface a_2 {
    fun a(assets: android.content.res.AssetManager, path: String): te.e_2
}

/** Loads assets through [factory]. */
class b_2(val kind: Int, val assets: android.content.res.AssetManager, val factory: a_2) : o_2
