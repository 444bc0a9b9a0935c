// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
// An image loader's model loaders.
package loaders

import android.content.res.Resources

class LoaderOptions

interface Loader

interface LoaderFactory {
    fun createResourceLoader(options: LoaderOptions): Loader = throw UnsupportedOperationException("library internal")

    fun createHandler(registry: LoaderRegistry): LoaderHandle = throw UnsupportedOperationException("library internal")
}

class LoaderDefaults {
    companion object {
        @JvmField val DEFAULT = LoaderDefaults()
    }
}

/** Loads a resource id through its android.resource uri. */
class ResourceUriLoader(@JvmField val resources: Resources?, @JvmField val defaults: LoaderDefaults) : Loader

/** A cache that holds at most [maxSize] units. */
class SizedCache(@JvmField val maxSize: Long)
