// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package endicon

import android.widget.EditText

/** A dropdown end icon: toggles its popup on taps and remembers when it last did. */
open class RepeatingTapListener {
    @JvmField
    var lastToggleTime: Long = 0L
    @JvmField
    var wasShowing: Boolean = false

    open fun stopInterval() {}
}

/** A clear-text end icon over an edit field. */
open class ClearableEditField {
    @JvmField
    var field: EditText? = null

    open fun paint() {}
}

/** A password-toggle end icon over an edit field. */
open class PasswordToggleField {
    @JvmField
    var field: EditText? = null

    open fun paint() {}
}
