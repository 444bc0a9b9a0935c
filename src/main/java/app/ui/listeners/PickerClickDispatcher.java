/*
 * Routes clicks from the date picker sheet's buttons to one of three actions, chosen by the type
 * fixed at construction. Type 0 hands the sheet's current selection to each dismiss listener and
 * then dismisses the sheet. Type 1 forwards the click view to each confirm listener and then
 * dismisses. Any other type flips the sheet between its two input modes, updates the toggle's
 * accessibility text and redraws the picker.
 */
package app.ui.listeners;

import android.view.View;

import app.insurance.ui.DismissListener;

import br.com.jalravo.ssa.R;

import java.util.Iterator;

/** Click listener for the date picker sheet's buttons; {@code type} selects the action. */
public final class PickerClickDispatcher implements View.OnClickListener {

    public final DatePickerSheet picker;
    public final int type;

    public PickerClickDispatcher(DatePickerSheet datePickerSheet, int type) {
        this.type = type;
        this.picker = datePickerSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DatePickerSheet datePickerSheet = this.picker;
                Iterator it = datePickerSheet.dismissListeners.iterator();
                while (it.hasNext()) {
                    DismissListener dismissListener = (DismissListener) it.next();
                    // Read afresh for each listener, and null when no date has been picked, so
                    // listeners must accept a null selection.
                    Long selection = datePickerSheet.getDateSelector().selectedDate;
                    // All three kinds make the same call, so the kind does not change what a
                    // listener receives.
                    switch (dismissListener.kind) {
                        case 0:
                            dismissListener.target.invoke(selection);
                            break;
                        case 1:
                            dismissListener.target.invoke(selection);
                            break;
                        default:
                            dismissListener.target.invoke(selection);
                            break;
                    }
                }
                // Runs only after every listener has been called, so listeners still see the open
                // sheet.
                datePickerSheet.dismiss();
                return;
            case 1:
                DatePickerSheet datePickerSheet2 = this.picker;
                Iterator it2 = datePickerSheet2.confirmListeners.iterator();
                while (it2.hasNext()) {
                    ((View.OnClickListener) it2.next()).onClick(view);
                }
                datePickerSheet2.dismiss();
                return;
            default:
                DatePickerSheet datePickerSheet3 = this.picker;
                View view2 = datePickerSheet3.confirmButton;
                Long selectedDate = datePickerSheet3.getDateSelector().selectedDate;
                // Confirm is enabled only while a date is selected.
                view2.setEnabled(selectedDate != null);
                datePickerSheet3.toggleButton.toggle();
                // newMode ends equal to the mode just set: inputMode 1 becomes 0 with newMode 0,
                // and inputMode 0 becomes 1 with newMode 1.
                int newMode = 1;
                boolean wasTextInput = datePickerSheet3.inputMode == 1;
                datePickerSheet3.inputMode = wasTextInput ? 0 : newMode;
                View button = datePickerSheet3.toggleButton;
                if (wasTextInput) {
                    newMode = 0;
                }
                // The description names the mode the next tap switches to, so mode 1 shows the
                // calendar-input text and mode 0 the text-input one.
                button.setContentDescription(newMode != 0 ? button.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode) : button.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode));
                // Redraws the picker after inputMode has changed.
                datePickerSheet3.refreshPicker();
                return;
        }
    }
}
