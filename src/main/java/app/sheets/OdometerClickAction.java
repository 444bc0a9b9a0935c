/*
 * Click handler for RegularizeWarningSheet. Types 0 and 1 only close the sheet; any other type
 * first navigates through the listener's host activity and then closes it.
 */
package app.sheets;

import android.view.View;

import br.com.dormerix.zonaazul.activity.MainActivity;

import app.dispatch2.ActionDispatcher;

public final class OdometerClickAction implements View.OnClickListener {

    public final int type;
    public final RegularizeWarningSheet owner;

    public OdometerClickAction(RegularizeWarningSheet owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                owner.close();
                return;
            case 1:
                owner.close();
                return;
            default:
                if (owner.listener != null) {
                    final RegularizeListener listener = owner.listener;
                    // Expects the listener to be an ActionDispatcher whose host is a MainActivity;
                    // with any other types these casts throw ClassCastException.
                    final Object activity = ((ActionDispatcher) listener).host;
                    ((MainActivity) activity).navigate(null, false);
                }

                owner.close();
                return;
        }
    }
}
