// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package paths

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object ResourcePaths {
    @JvmStatic fun of(file: File): Path = file.toOkioPath()
}
