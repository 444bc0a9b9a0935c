// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package i7

/** An empty set of options, filled by its builder's callers. */
class o_2
