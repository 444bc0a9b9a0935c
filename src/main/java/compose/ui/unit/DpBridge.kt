package compose.ui.unit

/**
 * Compose's Dp under the name the Java bodies call to make one (the library's own name holds a
 * hyphen): a Dp is its value in density-independent pixels.
 */
class Dp private constructor() {
    companion object {
        @JvmStatic
        @JvmName("constructor_impl")
        fun of(value: Float): Float = value
    }
}
