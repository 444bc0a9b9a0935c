// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package chains

import futures.ResultCompleter

open class ChainedFuture {
    @JvmField
    var completer: ResultCompleter? = null
}
