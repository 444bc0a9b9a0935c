// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package batching

/** A pair of the store ([clazz]) and the writer ([parameters]) a batch uses. */
class HashConfig(val clazz: Any?, val parameters: Any?)
