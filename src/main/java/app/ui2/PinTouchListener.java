/*
 * Touch handler for a PIN entry view whose digits are shown in separate text views while typing
 * goes to one hidden input.
 */
package app.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import br.com.dormerix.zonaazul.view.PinConfirmView;

import bindings.PinBinding;

public final class PinTouchListener implements View.OnTouchListener {
  public final PinConfirmView pinView;

  public PinTouchListener(PinConfirmView pinView) {
    this.pinView = pinView;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    PinConfirmView pinView = this.pinView;
    TextView[] digitViews = pinView.digitViews;
    PinBinding binding = pinView.binding;
    int action = event.getAction();

    // On release, the hidden input takes focus, the soft keyboard is requested for it, and the
    // digit boxes lose their selected look.
    if (action == MotionEvent.ACTION_UP) {
      InputMethodManager imm =
              (InputMethodManager)
                      pinView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      binding.input.requestFocus();
      imm.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT);

      for (TextView view : digitViews) {
        view.setSelected(false);
      }
    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
      for (TextView view : digitViews) {
        view.setSelected(true);
      }
      // Returning true for the down event keeps the rest of the gesture, including the release,
      // coming to this listener.
      return true;
    }

    return false;
  }
}
