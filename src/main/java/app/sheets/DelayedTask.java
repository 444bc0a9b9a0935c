/*
 * Runs deferred work on a BankSlipAddressSheet, chosen by kind. Kind 0 opens the soft keyboard on
 * the sheet's focusTarget field and then clears that target. Any other kind clears the chosen
 * state when the sheet has an adapter and closes the sheet. FormClickListener posts kind 1 400 ms
 * after hiding the keyboard.
 */
package app.sheets;

import android.view.inputmethod.InputMethodManager;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

import com.google.android.material.textfield.TextInputEditText;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final BankSlipAddressSheet owner;

    public DelayedTask(BankSlipAddressSheet bankSlipAddressSheet, int i) {
        this.kind = i;
        this.owner = bankSlipAddressSheet;
    }

    @Override
    public final void run() {
        int i = this.kind;
        BankSlipAddressSheet bankSlipAddressSheet = this.owner;
        switch (i) {
            case 0:
                FormMaskedInputView focusView = bankSlipAddressSheet.focusTarget;
                if (focusView != null) {
                    TextInputEditText editText = focusView.getEditText();
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE; if no manager
                    // comes back, the keyboard stays closed.
                    InputMethodManager systemService = (InputMethodManager) bankSlipAddressSheet.getContext()
                            .getSystemService("input_method");
                    if (systemService != null) {
                        systemService.showSoftInput(editText, 1);
                    }
                }
                // focusTarget is cleared even when it was already null, so each request opens the
                // keyboard at most once.
                bankSlipAddressSheet.focusTarget = null;
                return;
            default:
                int i2 = BankSlipAddressSheet.DEFAULT_FLAGS2;
                if (bankSlipAddressSheet.adapter != null) {
                    bankSlipAddressSheet.state = null;
                    bankSlipAddressSheet.binding.inputState.setText("");
                }
                bankSlipAddressSheet.close();
                return;
        }
    }
}
