// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package filters

import okio.Path

object ZipNames {
    /** Resources are kept; compiled classes are not resources. */
    @JvmStatic fun shouldKeep(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
