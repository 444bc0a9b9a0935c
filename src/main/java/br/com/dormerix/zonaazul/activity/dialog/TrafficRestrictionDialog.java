/*
 * Shows a traffic restriction alert naming a vehicle's plate, taking the vehicle from the intent
 * or else from the session's selected vehicle. The plate sits between font tag pieces coloured for
 * dark or light mode. A stored preference picks which alert text receives it.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.dialog.listeners.SwitchClickListener;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import activity.base.BaseActivity4;

import booking.compose.BundleUtils;

import bindings.TrafficRestrictionBinding;

import app.core5.CityResolver;
import app.core5.UserSession;

public final class TrafficRestrictionDialog extends BaseActivity4 {

	// Back is ignored while this dialog is shown
	@Override
	public final void onBackPressed() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		TrafficRestrictionBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_traffic_restriction);

		Vehicle vehicle = null;

		Bundle vehicleBundle = getIntent().getBundleExtra("BUNDLE_VEHICLE_EXTRA");

		if (vehicleBundle != null) {

			// The class loader is set so the Vehicle parcelable can be read from the nested
			// bundle. API 33 and later use the typed getParcelable.
			vehicleBundle.setClassLoader(Vehicle.class.getClassLoader());

			if (Build.VERSION.SDK_INT >= 33) {

				vehicle = (Vehicle) vehicleBundle.getParcelable("VEHICLE_EXTRA", Vehicle.class);

			} else {

				vehicle = vehicleBundle.getParcelable("VEHICLE_EXTRA");
			}
		}

		// This covers both a missing bundle and a missing entry. If no vehicle is selected either,
		// the plate piece is an empty string.
		if (vehicle == null) {

			vehicle = UserSession.getSelectedVehicle(this);
		}

		// For example, plate XYZ1234 in dark mode gives the pieces <font color=", #FFFFFF, ">,
		// XYZ1234 and </font>.
		String plate = BundleUtils.concat(

			"<font color=\"",
			CityResolver.isDarkMode(this) ? "#FFFFFF" : "#000000",
			"\">",
			vehicle != null ? vehicle.getRegistrationPlate() : "",
			"</font>"
		);

		SharedPreferences prefs = ViewUtils.getPreferences(this, "PREFS_UTILS");

		// An absent flag defaults to false and selects the standard alert text.
		int textRes = prefs.getBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", false)

			? R.string.traffic_restriction_alert_extra_text
			: R.string.traffic_restriction_alert_text;

		binding.setAlertText(this.getString(textRes, plate));

		binding.okButton.setOnClickListener(new SwitchClickListener(this, 4));
	}
}
