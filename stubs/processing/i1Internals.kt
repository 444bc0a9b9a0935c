// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package processing

import android.util.Size
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import imaging.OutputSpec

/** Draws the frames of two cameras into one output. */
class DualProcessor

/** The stream an edge carries: its resolution. */
class EdgeSpec(@JvmField val resolution: Size)

/** Provides the surface of an edge once it is ready. */
class EdgeProvider {
    fun future(): ListenableFuture<Any?> = Futures.immediateFailedFuture(UnsupportedOperationException("library internal"))
}

/** An output edge of a processing node; it can be linked once. */
class OutputEdge(@JvmField val spec: EdgeSpec, @JvmField val usesCamera: Boolean, @JvmField val provider: EdgeProvider) {
    @JvmField
    var linked: Boolean = false

    @JvmField
    var closed: Boolean = false

    fun checkNotClosed() {
        check(!closed) { "Edge is already closed." }
    }
}

/** Links an edge's surface to the processor once the surface is ready. */
class LinkTask(
    @JvmField val edge: OutputEdge,
    @JvmField val provider: EdgeProvider,
    @JvmField val format: Int,
    @JvmField val primarySpec: OutputSpec,
    @JvmField val secondarySpec: OutputSpec
) : AsyncFunction<Any?, Any?> {
    override fun apply(input: Any?): ListenableFuture<Any?> =
        Futures.immediateFailedFuture(UnsupportedOperationException("library internal"))
}
