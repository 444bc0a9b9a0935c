// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package media

import support.AudioProcessor

/** One track renderer of the player. */
interface MediaRenderer

/** Hears a renderer's events. */
interface RendererListener

/** The audio processors a sink runs, in order. */
class AudioProcessorChain(@JvmField val processors: Array<AudioProcessor>)

/** Named values (a list of strings each); equal when their values are. */
data class KeyedValues(@JvmField val values: Map<String, Any?>) {
    companion object {
        @JvmField
        val EMPTY = KeyedValues(emptyMap())
    }
}
