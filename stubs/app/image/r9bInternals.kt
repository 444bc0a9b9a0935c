// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.image

/** The outcome of one image load. */
open class ImageResult
