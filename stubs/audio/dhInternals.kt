// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package audio

import android.os.Handler

/** Hands renderer events to the listener on its [handler]. */
class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: Any?)

/** The audio renderer's event dispatcher. */
open class MediaCodecAudioRenderer(@JvmField val eventDispatcher: EventDispatcher)

/** One renderer event ([kind] 8: an audio sink error) for the dispatcher's listener, which takes no event here. */
class EventRunnable(@JvmField val dispatcher: EventDispatcher, @JvmField val payload: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
