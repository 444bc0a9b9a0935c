/*
 * Shows a billing confirmation dialog whose title, message and mode come from intent extras. When
 * the warning flag is set, it switches to a single-button warning layout. The same flag is also
 * handed to the confirm button's listener.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import app.dialog.listeners.SwitchClickListener;
import app.dialog.listeners.ConfirmBillingClickListener;

import br.com.jalravo.ssa.R;

import activity.base.BaseActivity4;

import bindings.ConfirmBillingBinding;

public final class ConfirmBillingDialog extends BaseActivity4 {

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ConfirmBillingBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_confirm_billing);

		View cancelButton = binding.cancelButton;

		AppCompatButton confirmButton = binding.confirmButton;

		// The flag defaults to false, so a caller that omits the extra gets the two-button layout.
		// Title and message are null when absent.
		boolean warning = getIntent().getBooleanExtra("warning", false);

		String title = getIntent().getStringExtra("title");

		String message = getIntent().getStringExtra("message");

		binding.titleView.setText(title);

		binding.messageView.setText(message);

		binding.warningView.setVisibility(warning ? View.VISIBLE : View.GONE);

		// In warning mode the confirm button reads "Entendi" and the cancel button and extra view
		// are hidden. Otherwise they keep their layout state.
		if (warning) {

			confirmButton.setText("Entendi");

			cancelButton.setVisibility(View.GONE);

			binding.extraView.setVisibility(View.GONE);
		}

		confirmButton.setOnClickListener(new ConfirmBillingClickListener(this, warning));

		cancelButton.setOnClickListener(new SwitchClickListener(this, 2));
	}
}
