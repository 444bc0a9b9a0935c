// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.material.snackbar

/** Closes the bar after its action ran; [event] is the cause of the dismissal. */
fun BaseTransientBottomBar<*>.track(event: Int) {
    dismiss()
}
