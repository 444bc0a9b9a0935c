// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tg

/** The zoom state of a photo view: [m] is its matrix, [e] the largest scale. */
class n_2 {
    val m = android.graphics.Matrix()
    var e: Float = 3f

    /** The current scale. */
    fun d(): Float {
        val values = FloatArray(9)
        m.getValues(values)
        return values[android.graphics.Matrix.MSCALE_X]
    }

    /** Applies the matrix to the view. */
    fun a() {}
}
