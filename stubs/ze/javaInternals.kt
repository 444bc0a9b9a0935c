// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ze

/** A data source. */
interface Source

/** A load request. */
class Request

/** What a provider answers for a request. */
interface Result

/** Hands out a result for a request. */
interface Provider {
    fun provide(request: Request): Result
}

/** A result that reads from [source]; [kind] tells how. */
class SourceWrapper(@JvmField val source: Source, @JvmField val kind: Int) : Result
