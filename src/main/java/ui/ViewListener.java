package ui;

import android.view.View;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.clicks.ItemClickListener;
import app.events.CancelTagEvent;
import app.sheets.CoroutineBlockOwner;
import app.sheets.FuelTypeListener;
import app.ui2.StatesListener;
import app.ui2.ViewClickListener;
import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;
import br.com.dormerix.zonaazul.model.CancelTagRequest;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleVersion;
import io.realm.RealmList;

/**
 * The vehicle detail screen's answers, by kind: 0 the cancel-tag sheet closed (confirmed: the tag is
 * cancelled), 1 the plate's keyboard done key, 2 the fuel type sheet, 3 a year picked, 4 a version
 * picked, 5 a state picked, 6 the states loaded (those that also ask for the document).
 */
public final class ViewListener implements CoroutineBlockOwner, ViewClickListener, FuelTypeListener, ItemClickListener, StatesListener {
    public final RegisterVehicleDetailActivity activity;
    public final int kind;

    public ViewListener(RegisterVehicleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 0: a confirmed sheet posts the tag's cancellation, answered to the screen by request. */
    @Override
    public void onDismiss(boolean confirmed) {
        if (kind == 0) {
            if (!confirmed) {
                return;
            }
            activity.binding.loading.show();
            Vehicle vehicle = activity.currentVehicle;
            activity.cancelTag = new CancelTagEvent(new CancelTagRequest(null, vehicle != null ? vehicle.getRegistrationPlate() : null));
            EventBus.getDefault().post(activity.cancelTag);
        } else if (kind == 2 && confirmed && activity.fuelTypeSheet.getFuelType() != null) {
            // The confirmed fuel type becomes the vehicle's only one.
            RealmList<FuelType> fuelTypes = new RealmList<>();
            fuelTypes.add(activity.fuelTypeSheet.getFuelType());
            activity.currentVehicle.setFuelTypes(fuelTypes);
            activity.binding.setVehicle(activity.currentVehicle);
        }
    }

    @Override
    public void onViewClicked(View viewClicked) {
        if (kind == 1) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void onFuelTypeSelection(FuelType fuelType) {
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        Vehicle vehicle = activity.currentVehicle;
        switch (kind) {
            case 3: {
                // A new year drops the version, which belonged to the old one; the versions of the
                // year are loaded, and their row shows if there are any.
                Integer year = (Integer) item;
                if (!year.equals(vehicle.getYear())) {
                    vehicle.setVersion(null);
                    vehicle.setVersionId(null);
                    activity.versions = null;
                }
                activity.selectedYear = year;
                vehicle.setYear(year);
                activity.yearAdapter.notifyDataSetChanged();
                activity.binding.setVehicle(vehicle);
                activity.animateSubScreen(null, true);
                activity.pendingLoad = "INFO";
                activity.loadData(true);
                break;
            }
            case 4: {
                VehicleVersion version = (VehicleVersion) item;
                activity.selectedVersion = version;
                vehicle.setVersion(version.getVersion());
                vehicle.setVersionId(version.getId());
                activity.versionAdapter.notifyDataSetChanged();
                activity.binding.setVehicle(vehicle);
                activity.animateSubScreen(null, true);
                break;
            }
            case 5:
                activity.onStateSelected((String) item);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatesLoaded(List<String> states, List<String> renavamStates) {
        if (kind == 6) {
            activity.stateList = renavamStates;
            activity.updateStateWarning();
        }
    }
}
