// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package gl

object GlChecks {
    /** Fails unless the renderer's initialized flag is the expected one. */
    @JvmStatic fun checkInitialized(initialized: Boolean, expected: Boolean) {
        check(initialized == expected) { "GL renderer initialized: $initialized" }
    }

    /** Fails unless called on the renderer's GL thread. */
    @JvmStatic fun checkThread(glThread: Thread?) {
        check(Thread.currentThread() === glThread) { "Not on the GL thread" }
    }
}
