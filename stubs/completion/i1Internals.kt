// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package completion

/** Runs when a job completes; does nothing. */
class CompletionHandler(@JvmField val owner: Any?, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}
