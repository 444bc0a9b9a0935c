// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package fetchers

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

/** Fetches a resource's data. */
interface AppTheme

/** Fetches an asset's data ([kind] 1: a file descriptor, 0: a stream). */
class AssetPathFetcher(@JvmField val assetManager: AssetManager, @JvmField val path: String, @JvmField val kind: Int) : AppTheme

/** Fetches a content uri's data ([kind] 0: a stream). */
class ContentUriFetcher(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri, @JvmField val kind: Int) : AppTheme
