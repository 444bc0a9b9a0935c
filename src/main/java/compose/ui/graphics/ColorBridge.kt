package compose.ui.graphics

import androidx.compose.ui.graphics.Color as LibraryColor

/**
 * Compose's named colours under names the Java screens can call (the library's own getters hold a
 * hyphen): the same values, handed on from it.
 */
class Color private constructor() {
    companion object {
        @get:JvmName("getBlack_0d7_KjU")
        val Black: LibraryColor get() = LibraryColor.Black
    }
}
