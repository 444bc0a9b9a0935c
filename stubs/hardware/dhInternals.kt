// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package hardware

import android.graphics.Bitmap
import android.os.Build
import imagerequest.ImageRequest

/** Hardware bitmap checks of image requests. */
object RequestService {
    /** A hardware bitmap needs API 26; every other config is valid. */
    @JvmStatic
    fun isConfigValidForHardware(request: ImageRequest, config: Bitmap.Config): Boolean =
        config != Bitmap.Config.HARDWARE || Build.VERSION.SDK_INT >= 26
}
