// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package bw

/** One entry handed on as is. */
class a_2
