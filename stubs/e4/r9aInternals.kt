// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package e4

import kotlin.coroutines.Continuation

/** Preferences: the values by key. */
class b_2(@JvmField val a: Map<e_2, Any>)

/** A preferences key by name. */
data class e_2(@JvmField val name: String)

/** An update step of the store, holding the transform it applies to the preferences. */
class c_2(@JvmField val transform: Any?, completion: Continuation<*>?, @JvmField val arity: Int)
