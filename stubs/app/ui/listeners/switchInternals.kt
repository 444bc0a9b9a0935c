// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.ui.listeners

import android.view.View
import androidx.fragment.app.Fragment

/** A date picker page that swaps between the day grid and the year list. */
open class DatePickerFragment : Fragment() {
    @JvmField
    var mode: PickerMode = PickerMode.DAY
    @JvmField
    var toggledToDayView: View? = null
    @JvmField
    var toggledToYearView: View? = null

    open fun setMode(mode: PickerMode) {
        this.mode = mode
    }
}
