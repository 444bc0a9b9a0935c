// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package imagesize

/** One side of an image size. */
sealed class Dimension

/** A side given in pixels. */
class Pixels(@JvmField val px: Int) : Dimension() {
    override fun toString(): String = px.toString()
}

/** A side the image keeps as it is. */
object Undefined : Dimension() {
    override fun toString(): String = "Dimension.Undefined"
}

/** A target image size; [ORIGINAL] keeps the source size. */
data class Size(@JvmField val width: Dimension, @JvmField val height: Dimension) {
    companion object {
        @JvmField val ORIGINAL = Size(Undefined, Undefined)
    }
}

/** How an image fits its target: all of it inside (FIT) or covering it (FILL). */
enum class Scale { FILL, FIT }
