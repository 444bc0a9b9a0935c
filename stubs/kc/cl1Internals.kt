// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package kc

import androidx.compose.ui.graphics.Color

object a_2 {
    /** The colour a fade ends in: the screen's dark background. */
    val Y0: Color = Color.Black
}
