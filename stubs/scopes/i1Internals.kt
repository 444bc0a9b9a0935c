// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package scopes

/** The scope a task is launched in. */
interface TaskScope
