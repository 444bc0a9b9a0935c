// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package mediacommon

import java.util.UUID

/** Media constants. */
object MediaConstants {
    @JvmField val UUID_NIL: UUID = UUID(0L, 0L)
}
