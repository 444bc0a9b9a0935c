/*
 * Click listener shared by several views of FineAppealVehicleActivity, with the index choosing the
 * action. Index 0 opens the vehicle selector on the current vehicle; any other index opens
 * WebViewActivity on the dashboard's form URL and waits for its result.
 */
package activity.base;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.FineAppealDashboard;

import app.ui2.ComboSelectorView;

public final class FineAppealClickListener implements View.OnClickListener {
    public final int index;

    public FineAppealClickListener(FineAppealVehicleActivity fineAppealVehicleActivity, int i) {
        this.index = i;
        this.activity = fineAppealVehicleActivity;
    }

    public final FineAppealVehicleActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FineAppealDashboard fineAppealDashboard;
        int index = this.index;
        FineAppealVehicleActivity fineAppealVehicleActivity = this.activity;
        switch (index) {
            case 0:
                ComboSelectorView comboSelectorView = fineAppealVehicleActivity.vehicleAdapter;
                // Before the selector exists, the click does nothing.
                if (comboSelectorView != null) {
                    comboSelectorView.showIn(fineAppealVehicleActivity, fineAppealVehicleActivity.vehicle);
                    return;
                }
                return;
            default:
                int defaultValue = FineAppealVehicleActivity.DEFAULT_VALUE;
                Intent intent = new Intent(fineAppealVehicleActivity, WebViewActivity.class);
                intent.putExtra("BRAND_BACKGROUND", true);
                fineAppealDashboard = fineAppealVehicleActivity.dashboard;
                // Without a dashboard, a null url extra is sent.
                intent.putExtra("url", fineAppealDashboard != null ? fineAppealDashboard.getTypeformUrl() : null);
                // Request code 225 sends the web screen's result back to the activity's
                // onActivityResult.
                fineAppealVehicleActivity.startActivityForResult(intent, 225);
                fineAppealVehicleActivity.applyForwardTransition();
                return;
        }
    }
}
