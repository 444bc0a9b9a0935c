package app.sheets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click handler for PasswordBottomSheet. Indices 0 and 1 only call close(); any other index
 * submits.
 */
public final class FormInputClickListener implements View.OnClickListener {
    // Selects which view of the sheet this listener was attached to.
    public final int index;
    public final PasswordBottomSheet sheet;

    public FormInputClickListener(PasswordBottomSheet passwordBottomSheet, int index) {
        this.index = index;
        this.sheet = passwordBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PasswordBottomSheet sheet = this.sheet;
        switch (index) {
            case 0:
                {
                    sheet.close();
                    return;
                }
            case 1:
                {
                    sheet.close();
                    return;
                }
            default:
                {
                    // The keyboard is hidden through the root view's window token before the
                    // submit is posted 300 ms later.
                    Object systemService = sheet.getContext().getSystemService("input_method");
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(sheet.binding.getRoot().getWindowToken(), 0);
                    // Let the keyboard close before submitting.
                    new Handler(Looper.getMainLooper()).postDelayed(new FormInputRunnable(sheet, 0), 300L);
                    return;
                }
        }
    }
}
