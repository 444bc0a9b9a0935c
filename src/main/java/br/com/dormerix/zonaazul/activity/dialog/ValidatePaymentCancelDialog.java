/*
 * Shows a data-bound yes/no dialog that reads no intent extras. Its two buttons share
 * ValidatePaymentCancelClickListener, with index 0 for yes and 1 for no.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.dialog.listeners.ValidatePaymentCancelClickListener;

import br.com.jalravo.ssa.R;

import activity.base.BaseActivity4;

import bindings.ValidatePaymentCancelBinding;

public final class ValidatePaymentCancelDialog extends BaseActivity4 {

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ValidatePaymentCancelBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_validate_payment_cancel);

		binding.yesButton.setOnClickListener(new ValidatePaymentCancelClickListener(this, 0));

		binding.noButton.setOnClickListener(new ValidatePaymentCancelClickListener(this, 1));
	}
}
