/*
 * Runs the deferred steps of PasswordBottomSheet on the main thread. With index 0 it hands the
 * typed text to the sheet's listener and closes the sheet; any other index focuses the input and
 * raises the keyboard. FormInputClickListener posts index 0 300 ms after hiding the keyboard.
 */
package app.sheets;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.tag.ViewActionHandler;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

import com.google.android.material.textfield.TextInputEditText;

public final class FormInputRunnable implements Runnable {
    // 0 submits the entered text, any other value focuses the input and shows the keyboard.
    public final int index;
    public final PasswordBottomSheet sheet;

    public FormInputRunnable(PasswordBottomSheet passwordBottomSheet, int index) {
        this.index = index;
        this.sheet = passwordBottomSheet;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                {
                    PasswordBottomSheet sheet = this.sheet;
                    SheetCallback listener = sheet.listener;
                    // The listener must be a ViewActionHandler; any other SheetCallback makes the
                    // cast throw, and close() is then skipped.
                    if (listener != null) {
                        FormMaskedInputView input = sheet.input;
                        // A missing input view sends null as the text rather than an empty string.
                        String text = input != null ? input.getText() : null;
                        ((ViewActionHandler) listener).onPasswordEntered(text);
                    }
                    // close() runs even when no listener is set.
                    sheet.close();
                    return;
                }
            default:
                {
                    PasswordBottomSheet sheet = this.sheet;
                    FormMaskedInputView input = sheet.input;
                    // Focus is requested first so the keyboard has a focused field to attach to.
                    if (input != null) {
                        View editText = input.getEditText();
                        if (editText != null) {
                            editText.requestFocus();
                        }
                    }
                    if (input != null) {
                        TextInputEditText editText = input.getEditText();
                        if (editText != null) {
                            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a soft request the
                            // system may decline.
                            Object systemService = sheet.getContext().getSystemService("input_method");
                            ((InputMethodManager) systemService).showSoftInput(editText, 1);
                        }
                    }
                    return;
                }
        }
    }
}
