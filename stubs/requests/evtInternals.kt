// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package requests

/** A request sent to a Play service. */
class ClientRequest
