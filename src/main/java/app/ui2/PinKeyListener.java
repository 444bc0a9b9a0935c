/*
 * Key listener that sets the PIN view's ignoreTextChanges flag when the delete key goes down.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.View;

import br.com.dormerix.zonaazul.view.PinConfirmView;

public final class PinKeyListener implements View.OnKeyListener {

    public final PinConfirmView pinView;

    public PinKeyListener(PinConfirmView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 67 is the delete (backspace) key
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == 67) {
            pinView.ignoreTextChanges = true;
        }
        // Returning false lets the key reach the field, so the deletion still happens.
        return false;
    }
}
