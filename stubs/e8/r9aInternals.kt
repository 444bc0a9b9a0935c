// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package e8

import kotlin.coroutines.Continuation

/** An edit step wrapping the caller's function on the mutable preferences. */
class a_2(@JvmField val function: Function1<*, *>?, completion: Continuation<*>?)
