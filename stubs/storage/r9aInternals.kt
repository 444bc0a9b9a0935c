// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package storage

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/** A preferences store whose edits must not nest: [editing] is set while one runs. */
class JavaDataStorage(@JvmField val dataStore: Store) {
    @JvmField val editing = AtomicBoolean(false)

    /** The store: its current preferences and an update that runs a transform on them. */
    interface Store {
        val data: Flow<e4.b_2>
        fun a(transform: Any?, completion: Continuation<*>): Any?
    }
}
