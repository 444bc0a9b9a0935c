// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tasks

/** The completion source of a remote call. */
class LabsDebugKt
