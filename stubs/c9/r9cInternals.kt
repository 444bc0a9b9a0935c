// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package c9

/** A background job's input or output data (the work library's internal form is not served). */
class j_2
