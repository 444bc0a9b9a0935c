// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package futures

open class ResultCompleter

interface ResultResolver {
    fun attachCompleter(completer: ResultCompleter?): Any?
}
