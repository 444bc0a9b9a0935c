// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.material.floatingactionbutton

/** The start padding the extended button keeps. */
val ExtendedFloatingActionButton.Q: Int
    get() = paddingStart

/** The end padding the extended button keeps. */
val ExtendedFloatingActionButton.P: Int
    get() = paddingEnd

/** The height the button's layout asks for (-1 fills the parent, -2 and 0 wrap). */
val ExtendedFloatingActionButton.f1: Int
    get() = layoutParams?.height ?: 0
