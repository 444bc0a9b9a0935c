// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package drm

/** A crypto config of a DRM session. */
class CryptoConfig

/** Hands DRM events to their listeners. */
class DrmEventDispatcher

/** A DRM session error. */
class DrmSessionException(message: String?) : Exception(message)
