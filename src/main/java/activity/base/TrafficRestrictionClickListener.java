/*
 * Handles clicks on the traffic restriction screen: help, vehicle selection, expanding the details
 * panel, and opening the restriction search screen. The action number chosen at construction picks
 * the branch, and any value other than 0, 1 or 2 opens the search screen.
 */
package activity.base;

import android.content.Intent;
import android.view.View;

import app.dispatch.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;
import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;

import tasks.DelayedToggleTask;

public final class TrafficRestrictionClickListener implements View.OnClickListener {
    public final int action;
    public final TrafficRestrictionActivity activity;

    public TrafficRestrictionClickListener(TrafficRestrictionActivity trafficRestrictionActivity, int i) {
        this.action = i;
        this.activity = trafficRestrictionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        TrafficRestrictionActivity trafficRestrictionActivity = this.activity;
        switch (i) {
            case 0:
                int i10 = TrafficRestrictionActivity.$stable;
                trafficRestrictionActivity.openHelp("TRAFFIC_RESTRICTION", null);
                return;
            case 1:
                int i11 = TrafficRestrictionActivity.$stable;
                // With a vehicle chosen, the picker sheet opens and the click is logged; with
                // none, the activity asks for a vehicle and nothing is logged.
                if (trafficRestrictionActivity.vehicle != null) {
                    trafficRestrictionActivity.vehicleSheet.show();
                    AnalyticsTracker.getInstance(trafficRestrictionActivity).logEvent(trafficRestrictionActivity.screenName, "", "click", "car-selector", null, false);
                    return;
                } else {
                    trafficRestrictionActivity.requestVehicle();
                    return;
                }
            case 2:
                // Visibility flips between GONE (8) and VISIBLE (0); INVISIBLE counts as not GONE
                // and so becomes GONE.
                trafficRestrictionActivity.binding.expandableContent.setVisibility(trafficRestrictionActivity.binding.expandableContent.getVisibility() == 8 ? 0 : 8);
                // The new state is read back from the view, so the flag matches what is actually
                // shown.
                boolean z = trafficRestrictionActivity.binding.expandableContent.getVisibility() == 0;
                trafficRestrictionActivity.binding.setExpanded(z);
                // Example: a collapsed panel becomes visible, z is true, and the delayed task runs
                // after 100 ms, while collapsing waits 300 ms.
                DelayUtils.runDelayed(trafficRestrictionActivity, new DelayedToggleTask(trafficRestrictionActivity, z, 4), z ? 100L : 300L, false);
                return;
            default:
                int i12 = TrafficRestrictionActivity.$stable;
                Intent intent = new Intent(trafficRestrictionActivity, (Class<?>) TrafficRestrictionSearchActivity.class);
                intent.putExtra("currentStatus", trafficRestrictionActivity.currentStatus);
                intent.putExtra("trafficRestrictionToday", trafficRestrictionActivity.trafficRestrictionToday);
                trafficRestrictionActivity.startActivity(intent);
                // The transition is applied after startActivity, so it belongs to the launch just
                // made.
                trafficRestrictionActivity.applyForwardTransition();
                return;
        }
    }
}
