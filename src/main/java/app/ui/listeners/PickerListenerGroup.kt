package app.ui.listeners

import androidx.fragment.app.Fragment

/** A part of a date picker sheet that hands selection changes on to its notifiers (PickerStateNotifier). */
open class PickerListenerGroup : Fragment() {
    @JvmField
    val listeners = LinkedHashSet<PickerStateNotifier>()
}
