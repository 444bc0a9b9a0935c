package compose.ui.graphics

import androidx.compose.ui.graphics.Color as LibraryColor

/**
 * Compose's colour constants under the names the Java bodies call (the library's getters hold a
 * hyphen): the same values, handed on from the library.
 */
class Color private constructor() {
    companion object {
        @JvmName("getTransparent_0d7_KjU")
        fun transparent(): Long = LibraryColor.Transparent.value.toLong()

        @get:JvmName("getBlack_0d7_KjU")
        val Black: LibraryColor get() = LibraryColor.Black
    }
}
