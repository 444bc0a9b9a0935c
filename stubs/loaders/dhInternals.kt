// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package loaders

import android.content.res.AssetManager
import android.net.Uri
import fetchers.AppTheme

/** The registered model loaders. */
interface LoaderRegistry

/** A model loader. */
interface LoaderHandle


/** Makes the fetcher of an asset path. */
interface BillingDayViewModel {
    fun createLoader(assetManager: AssetManager, path: String): AppTheme
}

/** Makes the fetcher of a uri. */
interface AbstractSet {
    fun createResolverLoader(uri: Uri): AppTheme
}

/** Loads assets of [assetManager] through [factory]. */
class AssetModelLoader(@JvmField val kind: Int, @JvmField val assetManager: AssetManager, @JvmField val factory: BillingDayViewModel) : LoaderHandle

/** Loads uris through [factory]. */
class UriModelLoader(@JvmField val factory: AbstractSet) : LoaderHandle
