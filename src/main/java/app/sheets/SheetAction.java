/*
 * Deferred actions on an OdometerSheet2, chosen by type. Type 0 reports the sheet's results to its
 * listener and closes the sheet, type 1 only closes it, and any other type focuses the odometer
 * input and shows the soft keyboard.
 */
package app.sheets;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

import bindings.OdometerBinding;

public final class SheetAction implements Runnable {

    public final int type;
    public final OdometerSheet2 sheet;

    public SheetAction(OdometerSheet2 sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                final ResultListener listener = sheet.listener;
                if (listener != null) {
                    // The listener runs before close(), so it sees the sheet while it is still
                    // open.
                    listener.onResult(sheet.results);
                }
                sheet.close();
                return;
            }
            case 1:
                sheet.close();
                return;
            default: {
                final OdometerBinding binding = sheet.binding;

                // Focus comes first because InputMethodManager.showSoftInput acts on the view that
                // holds focus.
                binding.odometerInput.getInput().requestFocus();

                final TextInputEditText editText = binding.odometerInput.getInput();
                editText.getClass();

                final Context context = sheet.getContext();

                final Object inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.getClass();

                ((InputMethodManager) inputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }
}
