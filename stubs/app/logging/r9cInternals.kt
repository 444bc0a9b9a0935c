// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.logging

/** A background job's state as the job store keeps it (the work library's internal form is not served). */
class g0_2
