// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package z4

/** The argument handed to h7.b_2. */
class o0_2
