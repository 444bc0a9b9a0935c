// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core

/** An action held until its owner runs it. */
fun interface PendingAction {
    fun run()
}

/** Holds the scope an action is bound to. */
open class ScopeHolder
