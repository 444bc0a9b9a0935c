// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.insets

/** A bottom bar that keeps the window insets it receives as extra margins. */
open class ClickTracker {
    @JvmField
    var bottomInset: Int = 0
    @JvmField
    var leftInset: Int = 0
    @JvmField
    var rightInset: Int = 0

    open fun applyInsets() {}
}
