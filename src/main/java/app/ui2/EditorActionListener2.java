/*
 * Keyboard-action handler for the vehicle registration sheet's inputs. When the confirm button is
 * enabled, it hides the keyboard and, 300 ms later on the main thread, runs a FormRunnable that
 * sends the plate, state text and selected state to the sheet's listener. Kinds 0 and 1 post
 * FormRunnable kinds 1 and 2, which behave the same.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import bindings.RegisterVehicleSheetBinding;

public final class EditorActionListener2 implements TextView.OnEditorActionListener {
  public final int kind;
  public final RegisterVehicleSheet owner;

  public EditorActionListener2(RegisterVehicleSheet owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    int kind = this.kind;

    switch (kind) {
      case 0:
        RegisterVehicleSheet sheet = this.owner;
        RegisterVehicleSheetBinding binding = sheet.binding;
        if (binding.confirmButton.isEnabled()) {
          sheet.hideKeyboard();
          new Handler(Looper.getMainLooper()).postDelayed(new FormRunnable(sheet, 1), 300L);
        }
        // Returns true even when confirm is disabled, so the editor action is always consumed
        // here.
        return true;
      default:
        RegisterVehicleSheet sheet2 = this.owner;
        RegisterVehicleSheetBinding binding2 = sheet2.binding;
        if (binding2.confirmButton.isEnabled()) {
          sheet2.hideKeyboard();
          new Handler(Looper.getMainLooper()).postDelayed(new FormRunnable(sheet2, 2), 300L);
        }
        return true;
    }
  }
}
