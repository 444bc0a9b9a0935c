// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package reveal

import android.graphics.Canvas

/** A circle that reveals a view: its center and radius. */
class RevealCircle(@JvmField var centerX: Float, @JvmField var centerY: Float, @JvmField var radius: Float) {
    constructor(other: RevealCircle) : this(other.centerX, other.centerY, other.radius)
}

/** A view that can be revealed: it draws its own content. */
interface RevealView {
    fun drawContent(canvas: Canvas)
}
