// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.squareup.picasso

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** Where a loaded image goes: the bitmap, or the failure. */
interface Target {
    fun onBitmapLoaded(bitmap: Bitmap, from: Any?)
    fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?)
    fun onPrepareLoad(placeHolderDrawable: Drawable?)
}

/** The image loader (d: the shared loader, e: a request for a URL). No loader is here, so every request fails. */
class d0_2 private constructor() {

    fun e(path: String?): Request = Request(path)

    class Request(private val path: String?) {
        /** Hands the request's result to [target]: the failure, since nothing loads images here. */
        fun d(target: Target) {
            target.onPrepareLoad(null)
            target.onBitmapFailed(UnsupportedOperationException("library internal"), null)
        }
    }

    companion object {
        private val shared = d0_2()

        @JvmStatic
        fun d(): d0_2 = shared
    }
}
