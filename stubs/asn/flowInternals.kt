// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package asn

/** A value that can't be parsed. */
class AsnException(message: String?) : Exception(message)
