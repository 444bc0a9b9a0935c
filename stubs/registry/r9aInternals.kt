// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package registry

import kotlin.coroutines.Continuation

/** A registry of listeners; [drain] lets the pending ones finish, here at once. */
class ListenerRegistry {
    companion object {
        @JvmStatic
        fun drain(registry: ListenerRegistry, completion: Continuation<*>): Any? = Unit
    }
}
