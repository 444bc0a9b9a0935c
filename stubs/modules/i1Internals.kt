// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package modules

/** The components a module is built from. */
class ModuleBundle(
    @JvmField val appService: Any?,
    @JvmField val appSettings: Any?,
    @JvmField val mediaLoader: Any?,
    @JvmField val appRouter: Any?,
    @JvmField val remoteSource: Any?
)
