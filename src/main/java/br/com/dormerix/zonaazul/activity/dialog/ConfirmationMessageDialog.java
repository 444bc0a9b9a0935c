/*
 * Shows a confirmation dialog whose title, description, button text and optional image come from
 * intent extras. Its three buttons share one listener class, told apart by index 0, 1 and 2.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.dialog.listeners.ConfirmationMessageClickListener;

import br.com.jalravo.ssa.R;

import activity.base.BaseActivity4;

import bindings.ConfirmationMessageBinding;

public final class ConfirmationMessageDialog extends BaseActivity4 {

	// Back is ignored while this dialog is shown
	@Override
	public final void onBackPressed() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		final ConfirmationMessageBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_confirmation_message);

		binding.setTitle(getIntent().getStringExtra("title"));

		binding.setDescription(getIntent().getStringExtra("description"));

		binding.setButtonText(getIntent().getStringExtra("buttonText"));

		// A missing extra yields -1, and any value not above zero, such as -1 or 0, hides the
		// image view instead of loading a resource.
		int imageRes = getIntent().getIntExtra("image", -1);

		binding.imageView.setVisibility(imageRes > 0 ? View.VISIBLE : View.GONE);

		if (imageRes > 0) {

			binding.imageView.setBackgroundResource(imageRes);
		}

		binding.primaryButton.setOnClickListener(new ConfirmationMessageClickListener(this, 0));

		binding.secondaryButton.setOnClickListener(new ConfirmationMessageClickListener(this, 1));

		binding.tertiaryButton.setOnClickListener(new ConfirmationMessageClickListener(this, 2));
	}
}
