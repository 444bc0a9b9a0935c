// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.presenter

/** The collector a chain's values go to. */
class m2_2
