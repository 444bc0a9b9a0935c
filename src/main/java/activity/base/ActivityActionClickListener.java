/*
 * Routes clicks from the activation screen's buttons to the activity, with the action number fixed
 * at construction picking the behavior. Each branch reads state held on the activity, such as the
 * selected vehicle, the user's funds, the selected time and the zone type, and calls back into it.
 * The listener holds no state of its own beyond that number and the activity. Any action outside 0
 * to 8 falls to the default, which confirms and proceeds.
 */
package activity.base;

import android.view.View;

import app.dispatch.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.ActivationActivity;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.jalravo.ssa.R;

import config.ActivationMode;

import app.core5.ActivationFeatures;

import app.ui2.ComboSelectorView;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final int action;
    public final ActivationActivity fragment;

    public ActivityActionClickListener(ActivationActivity imageSheetClick, int i) {
        this.action = i;
        this.fragment = imageSheetClick;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String string;
        int i = this.action;
        ActivationActivity imageSheetClick = this.fragment;
        switch (i) {
            case 0:
                // Action 0 opens the pending order of the selected vehicle's activation; if the
                // vehicle, its activation or the order is null, the click does nothing.
                Vehicle vehicle = imageSheetClick.selectedVehicle;
                if (vehicle != null) {
                    Activation activation = vehicle.getActivation();
                    Order pendingOrder = activation != null ? activation.getPendingOrder() : null;
                    if (pendingOrder != null) {
                        imageSheetClick.openPendingOrder(pendingOrder);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Action 1 shows the vehicle picker sheet when a vehicle is already selected and
                // asks for a vehicle otherwise; a selected vehicle with no sheet built yet does
                // nothing.
                if (imageSheetClick.selectedVehicle != null) {
                    SelectVehicleBottomSheet selectVehicleBottomSheet = imageSheetClick.vehicleSheet;
                    if (selectVehicleBottomSheet != null) {
                        selectVehicleBottomSheet.show();
                        return;
                    }
                    return;
                }
                imageSheetClick.requestVehicle();
                return;
            case 2:
                // Actions 2 and 3 behave the same: a recharge starts only when the last known
                // balance is unknown, which includes a missing user or funds object, and a known
                // balance makes the click a no-op.
                User user = imageSheetClick.user;
                Funds funds = user != null ? user.getFunds() : null;
                if ((funds != null ? funds.getLastKnownCads() : null) == null) {
                    imageSheetClick.startRecharge("ORDER", null, null);
                    return;
                }
                return;
            case 3:
                User user2 = imageSheetClick.user;
                Funds funds2 = user2 != null ? user2.getFunds() : null;
                if ((funds2 != null ? funds2.getLastKnownCads() : null) == null) {
                    imageSheetClick.startRecharge("ORDER", null, null);
                    return;
                }
                return;
            case 4:
                imageSheetClick.openZoneInfo();
                return;
            case 5:
                ComboSelectorView comboSelectorView = imageSheetClick.timeSelector;
                if (comboSelectorView != null) {
                    comboSelectorView.showIn(imageSheetClick, imageSheetClick.selectedTime);
                    return;
                }
                return;
            case 6:
                // The event is logged on every click of action 6, even when the selector is not
                // opened afterwards.
                AnalyticsTracker.getInstance(imageSheetClick).logEvent("view_zonetypes");
                ActivationMode activationMode = ActivationFeatures.getActivationMode();
                // The zone type selector opens only when an activation mode is set and that mode
                // is not ZoneTypeOnly.
                if (activationMode != null && !activationMode.equals(ActivationMode.ZoneTypeOnly)) {
                    ComboSelectorView comboSelectorView2 = imageSheetClick.zoneTypeSelector;
                    if (comboSelectorView2 != null) {
                        // Compact mode shows the sheet without a title; the title is written both
                        // to the field and to the binding so the two stay in step.
                        if (imageSheetClick.compactMode) {
                            string = null;
                        } else {
                            string = imageSheetClick.getString(R.string.public_parking_activation_zone_type_sheet_title);
                        }
                        comboSelectorView2.title = string;
                        comboSelectorView2.binding.setTitle(string);
                    }
                    ComboSelectorView comboSelectorView3 = imageSheetClick.zoneTypeSelector;
                    if (comboSelectorView3 != null) {
                        ZoneType zoneType = imageSheetClick.selectedZoneType;
                        // With no zone type chosen yet, the default one is preselected in the
                        // sheet.
                        if (zoneType == null) {
                            zoneType = imageSheetClick.defaultZoneType;
                        }
                        comboSelectorView3.showIn(imageSheetClick, zoneType);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                imageSheetClick.selectTab(0);
                return;
            case 8:
                imageSheetClick.selectTab(1);
                return;
            default:
                // The flag is set before proceed runs, so proceed already sees the user's
                // confirmation.
                imageSheetClick.userConfirmed = true;
                imageSheetClick.proceed();
                return;
        }
    }
}
