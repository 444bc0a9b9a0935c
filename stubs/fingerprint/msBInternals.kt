// Stand-in for library internals that no served package holds under these names (the biometric
// prompt's fingerprint dialog, whose state EntryView resets); only the members the first commit
// calls. The biometric check here answers "no hardware", so the dialog is never shown.
package fingerprint

import androidx.fragment.app.DialogFragment

class FingerprintFragment : DialogFragment() {

    /** What the dialog shows: its state and the help line under the sensor icon. */
    class DialogModel {
        var dialogState: Int = 0
        var helpMessage: CharSequence? = null
    }

    @JvmField
    val viewModel = DialogModel()
}
