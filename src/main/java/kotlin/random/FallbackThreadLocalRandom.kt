/*
 * Platform random that lazily creates a separate java.util.Random for each thread, so threads do
 * not share generator state.
 */
package kotlin.random

internal class FallbackThreadLocalRandom : AbstractPlatformRandom() {
    // One java.util.Random instance per thread
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override fun getImpl(): java.util.Random = implStorage.get()
}
