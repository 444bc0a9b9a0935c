// Stand-in for library internals that no served package holds under these names (an image loader's
// Compose painter and the states it shows); only the members the first commit calls.
package yd

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.core.graphics.drawable.toBitmap

/** What an image painter shows: nothing yet, loading, the loaded image or the failure. */
sealed class ImageResult

/** No request has run yet. */
object ImageEmptyState : ImageResult()

/** The request runs; [painter] is its placeholder, if any. */
class ImageLoadedState(@JvmField val painter: Painter?) : ImageResult()

/** The image of [result] loaded, drawn by [painter]. */
class DismissEvent(@JvmField val painter: Painter, @JvmField val result: ie.t_2) : ImageResult()

/** The request [request] failed; [painter] draws its error image, if any. */
class ImagePendingState(@JvmField val painter: Painter?, @JvmField val request: ie.f_2) : ImageResult()

/** The painter of an image that the loader held in [o] loads, scaled by [j]. */
class m(loader: xd.f_2, @JvmField var j: ContentScale) {
    @JvmField
    val o: MutableState<xd.f_2> = mutableStateOf(loader)

    /** [drawable] as a painter (one with no size of its own is drawn at 1 x 1). */
    fun a(drawable: Drawable): Painter =
        BitmapPainter(drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1)).asImageBitmap())
}

/** The request's target and size source, bound to [painter]. */
class k_2(@JvmField val painter: m)

/** The painter's defaults. */
object l0_2 {
    /** The content scale a painter starts with. */
    @JvmField
    val b: ContentScale = ContentScale.Fit
}
