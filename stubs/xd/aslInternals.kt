// Stand-in for library internals that no served package holds under these names (an image loader);
// only the members the first commit calls.
package xd

import kotlin.coroutines.Continuation

/** An image loader. */
interface f_2

/**
 * The loader that runs a request and answers its result ([c] returns it or COROUTINE_SUSPENDED).
 * Nothing is fetched here, so every request fails with no error image.
 */
class j_2 : f_2 {
    fun c(request: ie.k_2, completion: Continuation<*>): Any? = ie.f_2(null, request)
}
