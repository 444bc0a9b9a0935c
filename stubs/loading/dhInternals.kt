// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package loading

/** Loads a model's data. */
interface Loader

/** A remote url. */
class RemoteUrl

/** Makes loaders by model and data type. */
interface MultiLoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): Loader
}

/** Makes a loader from the registered ones. */
interface LoaderFactory {
    fun build(multiFactory: MultiLoaderFactory): Loader
}
