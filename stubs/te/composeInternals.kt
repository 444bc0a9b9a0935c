// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package te

/** Fetches the data of one model. */
interface e_2

/** Fetches an asset file by path. */
class j_2(val assets: android.content.res.AssetManager, val path: String, val kind: Int) : e_2
