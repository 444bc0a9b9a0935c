package app.dispatch4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.clicks.ItemClickListener;
import app.ui2.DelayedRunnable;
import app.ui2.ItemSelectedListener;
import app.ui2.StringValidator;
import app.ui2.VehicleSelectSheet;
import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.ViewUtils;

/**
 * Shared handler chosen by kind: 6 is the validator a FormMaskedInputView has until setValidator
 * replaces it (any text passes), 9 the vehicle row click of a VehicleSelectSheet, 24 the vehicle
 * picked in the combo of the fine appeal's vehicle step (FineAppealVehicleActivity), 25 a tapped
 * card of the home (MainPlusActivity's DashboardAdapter).
 */
public final class ActionHandler implements StringValidator, ItemClickListener, ItemSelectedListener {

    public final Object target;
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean validate(String inputString, String optionalString) {
        return inputString != null && !inputString.isEmpty();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        if (kind == 25) {
            ((MainPlusActivity) target).onDashboardClick((Dashboard) item);
            return;
        }
        VehicleSelectSheet sheet = (VehicleSelectSheet) target;
        Long id = ((Vehicle) item).getId();
        // The pick is kept as the selected vehicle, so the sheet opens on it next time.
        sheet.selectedVehicleId = id;
        ViewUtils.savePreference(sheet.getContext(), "VEHICLE_SELECTED_ID", id);
        sheet.vehicleAdapter.notifyDataSetChanged();
        sheet.close();
        // The listener hears of the pick once the sheet has slid away.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(sheet, 0), 300L);
    }

    @Override
    public void onItemSelected(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        if (kind != 24) return;
        FineAppealVehicleActivity activity = (FineAppealVehicleActivity) target;
        Vehicle vehicle = (Vehicle) comparable;
        // The pick becomes the screen's vehicle, is shown and is kept as the selected vehicle.
        activity.vehicle = vehicle;
        activity.getBinding().setVehicle(vehicle);
        ViewUtils.savePreference(activity, "VEHICLE_SELECTED_ID", vehicle.getId());
    }
}
