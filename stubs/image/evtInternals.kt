// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package image

import decoding.DecoderFactory
import media.MediaRenderer

/** Shows the image track, decoded by [decoders]. */
class ImageRenderer(@JvmField val decoders: DecoderFactory) : MediaRenderer
