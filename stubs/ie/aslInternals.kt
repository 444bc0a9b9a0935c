// Stand-in for library internals that no served package holds under these names (an image loader's
// requests and results); only the members the first commit calls.
package ie

import android.graphics.drawable.Drawable

/** The options the caller of a request set ([a] size source, [b] scale, [g] precision); null when left open. */
class RequestOptions(@JvmField val a: Any? = null, @JvmField val b: je.h_2? = null, @JvmField val g: je.e_2? = null)

/** An image request: what its caller set ([F]) and the target, size source, scale and precision it runs with. */
class k_2(
    @JvmField val F: RequestOptions,
    @JvmField val target: Any? = null,
    @JvmField val sizeResolver: Any? = F.a,
    @JvmField val scale: je.h_2? = F.b,
    @JvmField val precision: je.e_2? = F.g,
) {
    companion object {
        /** A builder that starts from [request]. */
        @JvmStatic
        fun a(request: k_2): RequestBuilder = RequestBuilder(request)
    }
}

/** Builds a request from another: [d] target, [x] size source, [y] scale, [h] precision. */
class RequestBuilder(private val request: k_2) {
    @JvmField var d: Any? = request.target
    @JvmField var x: Any? = request.sizeResolver
    @JvmField var y: je.h_2? = request.scale
    @JvmField var h: je.e_2? = request.precision

    /** Drops what was worked out from the old target; nothing is worked out ahead here. */
    fun d() {}

    fun a(): k_2 = k_2(request.F, d, x, y, h)
}

/** The result of an image request. */
sealed class l_2

/** The image [a] that [request] loaded. */
class t_2(@JvmField val a: Drawable, @JvmField val request: k_2) : l_2()

/** [request] failed; [a] is its error image, if any. */
class f_2(@JvmField val a: Drawable?, @JvmField val request: k_2) : l_2()
