package ui;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.InsurerListActivity;
import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;
import br.com.dormerix.zonaazul.activity.dialog.ConfirmationMessageDialog;
import br.com.jalravo.ssa.R;

/**
 * The vehicle detail screen's buttons, by kind: 0 the state field opens the state picker, 1 the
 * model field the model search, 2 the year field the years, 3 the version field the versions, 4
 * the fuel type field its sheet, 5 a tap beside the options sheet closes it, 6 save, 7 delete (asked
 * first; a confirmation comes back under request 222), 8 cancel the vehicle's tag. On the insurer
 * list: 0 back, 1 edit the vehicle (it comes back under request 128).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final RegisterVehicleDetailActivity activity;
    public final InsurerListActivity insurerList;
    public final int kind;

    public ButtonClickListener(RegisterVehicleDetailActivity activity, int kind) {
        this.activity = activity;
        this.insurerList = null;
        this.kind = kind;
    }

    public ButtonClickListener(InsurerListActivity insurerList, int kind) {
        this.activity = null;
        this.insurerList = insurerList;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (insurerList != null) {
            if (kind == 0) {
                insurerList.onBackPressed();
            } else {
                Intent intent = new Intent(insurerList, RegisterVehicleDetailActivity.class);
                intent.putExtra("VEHICLE_EXTRA", insurerList.vehicle);
                insurerList.startActivityForResult(intent, 128);
                insurerList.applyForwardTransition();
            }
            return;
        }
        switch (kind) {
            case 0:
                activity.hideKeyboard();
                activity.binding.statePicker.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.openModelScreen(false);
                break;
            case 2:
                activity.loadYears();
                break;
            case 3:
                activity.loadVersions();
                break;
            case 4:
                activity.hideKeyboard();
                activity.fuelTypeSheet.show();
                break;
            case 5:
                activity.animateSubScreen(null, true);
                break;
            case 6:
                activity.save();
                break;
            case 7: {
                Intent intent = new Intent(activity, ConfirmationMessageDialog.class);
                intent.putExtra("title", activity.getString(R.string.rvd_remove_vehicle_title));
                intent.putExtra("description", activity.getString(R.string.rvd_remove_vehicle_message));
                intent.putExtra("buttonText", activity.getString(R.string.rvd_remove_vehicle_button));
                activity.startActivityForResult(intent, 222);
                activity.overrideModalTransition();
                break;
            }
            default:
                activity.cancelTagSheet.setVehicle(activity.currentVehicle);
                activity.cancelTagSheet.show();
                break;
        }
    }
}
