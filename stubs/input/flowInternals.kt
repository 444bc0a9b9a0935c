// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package input

import android.widget.EditText

/** Holds the text field a listener was made for. */
class EditTextHelper(val editText: EditText)
