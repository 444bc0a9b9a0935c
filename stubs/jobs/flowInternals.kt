// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package jobs

/** A worker waiting to be run by the work scheduler. */
class WorkerHolder
