// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package text

import android.os.Looper
import media.MediaRenderer
import media.RendererListener

/** Hands the subtitle track to [output] on [looper]. */
class TextRenderer(@JvmField val output: RendererListener?, @JvmField val looper: Looper?) : MediaRenderer
