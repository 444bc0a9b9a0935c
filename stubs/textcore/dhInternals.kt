// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package textcore

/** A codec configuration: the codec, its format, output surface, crypto and controller. */
class LoggingContext(
    @JvmField val codecInfo: Any?, @JvmField val format: Any?, @JvmField val surface: Any?,
    @JvmField val crypto: Any?, @JvmField val controller: Any?
)
