// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package interceptor

/** The chain of a request's interceptors; [isPlaceholderCached] tells whether its placeholder came from the memory cache. */
class InterceptorChain(@JvmField val isPlaceholderCached: Boolean)
