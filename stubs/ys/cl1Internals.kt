// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package ys

/** An HTTP engine that a client sends its requests through. */
interface b_2
