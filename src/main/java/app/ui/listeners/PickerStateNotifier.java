/*
 * Reacts to date selection changes either directly on a DatePickerSheet (kind 0) or by fanning out
 * to each notifier held by a PickerListenerGroup (any other kind). The host fragment is cast
 * according to kind, so it must be of the matching type. Groups recurse, so nested groups pass
 * calls down to their sheets.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

/** Passes date selection changes to the picker sheet, or on to every notifier of a group. */
public final class PickerStateNotifier {

    public final int kind;
    public final Fragment host;

    public PickerStateNotifier(Fragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }

    /**
     * Turns off the sheet's confirm button, or asks each grouped notifier to do so.
     */
    public final void disable() {
        switch (this.kind) {
            case 0:
                ((DatePickerSheet) this.host).confirmButton.setEnabled(false);
                return;
            default:
                Iterator it = ((PickerListenerGroup) this.host).listeners.iterator();
                while (it.hasNext()) {
                    ((PickerStateNotifier) it.next()).disable();
                }
                return;
        }
    }

    public final void onSelectionChanged(Object obj) {
        switch (this.kind) {
            case 0:
                DatePickerSheet datePickerSheet = (DatePickerSheet) this.host;
                // Rebuilds the header text first, then sets confirm from whether a date is now
                // selected.
                datePickerSheet.updateHeader(datePickerSheet.getHeaderText());
                boolean complete = false;
                View view = datePickerSheet.confirmButton;
                if (datePickerSheet.getDateSelector().selectedDate != null) {
                    complete = true;
                }
                view.setEnabled(complete);
                return;
            default:
                // The object is passed unchanged, in list order, to each grouped notifier.
                Iterator it = ((PickerListenerGroup) this.host).listeners.iterator();
                while (it.hasNext()) {
                    ((PickerStateNotifier) it.next()).onSelectionChanged(obj);
                }
                return;
        }
    }
}
