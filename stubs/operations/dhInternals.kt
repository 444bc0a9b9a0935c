// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package operations

/** The input of an operation. */
class OperationInput

/** The result of an operation. */
class OperationResult
