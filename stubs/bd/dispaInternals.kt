// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package bd

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at a video source. */
interface n_2 {
    fun j(retriever: MediaMetadataRetriever?, dataSource: Any?)
}
