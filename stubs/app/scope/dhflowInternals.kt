// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.scope

/** Holds the [result] a continuation answers with. */
class ScopeState(@JvmField val result: Any?)
