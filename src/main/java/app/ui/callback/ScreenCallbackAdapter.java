package app.ui.callback;

import java.util.ArrayList;
import java.util.List;

import activity.base.ClusterMapActivity;

import app.sheets.BannerClickListener;
import app.sheets.CarPartReviewListener;
import app.sheets.MaintenanceSelectPartsBottomSheet;
import app.ui2.StringValidator;
import app.ui2.ViewDismissCallback;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity;
import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.SearchMapView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One callback for several screens, picked by kind; target is the screen or sheet it reports to.
 * Kind 11: the cluster map's card list reached its loading row, so the next page of pins is asked
 * for. Kind 24: the maintenance sheet's service-interval sheet closed; when confirmed, the selected
 * part takes the picked interval. Kind 23: the taxes dashboard's vehicle sheet gave the vehicle with
 * its typed plate, document and state, which becomes the dashboard's vehicle and its debts load.
 * Kind 5: the map search field let go of its focus, so the search screen listening to it hides
 * its results. Kind 13: the card form's security code check (3 or 4 digits). As the listener of a
 * confirmation sheet it only carries its screen (target): the sheet's own button acts on the
 * banner, and its closing asks nothing more.
 */
public final class ScreenCallbackAdapter implements Runnable, CarPartReviewListener, Function1<Vehicle, Unit>, ViewDismissCallback,
        StringValidator, BannerClickListener {
    public final Object target;
    public final int kind;

    public ScreenCallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ClusterMapActivity activity = (ClusterMapActivity) target;
        activity.fetchPinMarkers(activity.lastLocation);
    }

    @Override
    public void onDismiss(boolean confirmed, long serviceEvery) {
        MaintenanceSelectPartsBottomSheet sheet = (MaintenanceSelectPartsBottomSheet) target;
        CarPartReview selected = sheet.selectedReview;
        if (!confirmed || selected == null || sheet.items == null) {
            return;
        }
        CarPartReview changed = new CarPartReview(selected.getId(), selected.getName(), serviceEvery, selected.getNextService());
        changed.setSelected(selected.getSelected());
        List items = new ArrayList(sheet.items);
        int index = items.indexOf(selected);
        if (index >= 0) {
            items.set(index, changed);
        }
        sheet.items = items;
        sheet.selectedReview = changed;
        sheet.hasChanges = true;
        sheet.adapter.setItems(items);
    }

    @Override
    public Unit invoke(Vehicle vehicle) {
        VehicleTaxesDashboardActivity activity = (VehicleTaxesDashboardActivity) target;
        activity.setVehicle(vehicle);
        activity.loadData(true);
        return Unit.INSTANCE;
    }

    @Override
    public void onDismiss4() {
        SearchMapView view = (SearchMapView) target;
        if (view.listener != null) {
            ((SearchMapActivity) view.listener).setResultsVisible(false);
        }
    }

    @Override
    public boolean validate(String inputString, String optionalString) {
        return inputString != null && inputString.replaceAll("[^0-9]", "").matches("[0-9]{3,4}");
    }

    @Override
    public void onDismiss(boolean confirmed) {
    }
}
