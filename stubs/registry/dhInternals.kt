// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package registry

import load.ResourceEncoder

/** An encoder with the resource class it takes. */
class EncoderEntry(@JvmField val resourceClass: Class<*>, @JvmField val encoder: ResourceEncoder)
