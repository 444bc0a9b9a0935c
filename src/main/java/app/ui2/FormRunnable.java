/*
 * Deferred steps of the vehicle registration sheet, picked by kind. 0 focuses the plate input and
 * opens the keyboard, 1 and 2 send the form to the sheet's listener, 3 closes the sheet, and any
 * other kind sends the form and then closes. The sheet's inputs are read when the runnable runs.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

import com.google.android.material.textfield.TextInputEditText;

public final class FormRunnable implements Runnable {
  public final int kind;
  public final RegisterVehicleSheet owner;

  public FormRunnable(RegisterVehicleSheet owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    // The state text stays null unless the state input is visible, so a hidden state field sends
    // null.
    String str = null;
    RegisterVehicleSheet sheet = this.owner;

    switch (kind) {
      case 0:
        FormMaskedInputView input = sheet.plateInput;
        input.getEditText().requestFocus();
        TextInputEditText editText = input.getEditText();
        sheet.showKeyboard(editText);
        break;
      case 1:
        FormMaskedInputView stateInputView = sheet.stateInput;
        if (stateInputView.getVisibility() == View.VISIBLE) {
          str = stateInputView.getText();
        }
        TripleStringListener listener = sheet.eventListener;
        if (listener != null) {
          // The arguments are the plate text, the optional state text and the selected state; a
          // null listener skips the send.
          listener.onResult(sheet.plateInput.getText(), str, sheet.selectedState);
        }
        break;
      case 2:
        FormMaskedInputView input2 = sheet.stateInput;
        if (input2.getVisibility() == View.VISIBLE) {
          str = input2.getText();
        }
        TripleStringListener tripleStringListener = sheet.eventListener;
        if (tripleStringListener != null) {
          tripleStringListener.onResult(sheet.plateInput.getText(), str, sheet.selectedState);
        }
        break;
      case 3:
        int defaultIndex = RegisterVehicleSheet.DEFAULT_INDEX;
        sheet.close();
        break;
      default:
        FormMaskedInputView formMaskedInputView = sheet.stateInput;
        if (formMaskedInputView.getVisibility() == View.VISIBLE) {
          str = formMaskedInputView.getText();
        }
        TripleStringListener stringListener = sheet.eventListener;
        if (stringListener != null) {
          stringListener.onResult(sheet.plateInput.getText(), str, sheet.selectedState);
        }
        // Close comes after the send, so the listener gets the inputs as they were. Kind 4, posted
        // by the RENAVAM confirm click, lands here.
        sheet.close();
        break;
    }
  }
}
