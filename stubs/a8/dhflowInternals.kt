// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package a8

/** The argument a block is invoked with. */
class x_2
