// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package exec

/** Work run later on another thread. */
class ScheduledWork(private val work: Runnable) : Runnable {
    override fun run() = work.run()
}
