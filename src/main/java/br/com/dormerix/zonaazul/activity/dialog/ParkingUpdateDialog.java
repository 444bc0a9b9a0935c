/*
 * Shows a data-bound parking update notice that reads no intent extras. Its single OK button is
 * handled by SwitchClickListener variant 3.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.dialog.listeners.SwitchClickListener;

import br.com.jalravo.ssa.R;

import activity.base.BaseActivity4;

import bindings.ParkingUpdateBinding;

public final class ParkingUpdateDialog extends BaseActivity4 {

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ParkingUpdateBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_parking_update);

		binding.okButton.setOnClickListener(new SwitchClickListener(this, 3));
	}
}
