// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.payment.sheet

/** Told when a sheet is dismissed. */
interface SheetListener {
    fun onDismiss2()
}
