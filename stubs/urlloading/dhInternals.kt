// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package urlloading

import loading.Loader

/** Loads a url's stream through [streamLoader]. */
class StreamUrlLoader(@JvmField val streamLoader: Loader) : Loader
