package compose.ui.text.style

import androidx.compose.ui.text.style.TextAlign as LibraryTextAlign

/**
 * TextAlign's values and boxing under names the Java screens can call (the library's own names
 * hold a hyphen): the same values, handed on from it.
 */
class TextAlign private constructor() {
    companion object {
        @get:JvmName("getCenter_e0LSkKk")
        val Center: LibraryTextAlign get() = LibraryTextAlign.Center

        /** The alignment as the object the nullable parameters take. */
        @JvmStatic
        @JvmName("box_impl")
        fun box(align: LibraryTextAlign): LibraryTextAlign? = align
    }
}
