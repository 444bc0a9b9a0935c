/*
 * Click listener that sends the traffic restriction search screen back, just as the system back
 * key would.
 */
package activity.base;

import android.view.View;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final int mode;
    public final TrafficRestrictionSearchActivity activity;

    public BackPressClickListener(TrafficRestrictionSearchActivity trafficRestrictionSearchActivity, int i) {
        this.mode = i;
        this.activity = trafficRestrictionSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        TrafficRestrictionSearchActivity trafficRestrictionSearchActivity = this.activity;
        // Mode 0 and every other mode both call onBackPressed, so the number given to the
        // constructor does not change what a click does.
        switch (i) {
            case 0:
                int i3 = TrafficRestrictionSearchActivity.$stable;
                trafficRestrictionSearchActivity.onBackPressed();
                return;
            default:
                int i6 = TrafficRestrictionSearchActivity.$stable;
                trafficRestrictionSearchActivity.onBackPressed();
                return;
        }
    }
}
