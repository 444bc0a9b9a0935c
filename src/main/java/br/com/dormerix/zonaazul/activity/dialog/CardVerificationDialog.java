/*
 * Shows a data-bound card verification dialog, filling it from a Message passed in the launching
 * intent and wiring its close button.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import app.dispatch.AnalyticsTracker;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.dialog.listeners.SwitchClickListener;

import br.com.dormerix.zonaazul.model.Message;
import br.com.jalravo.ssa.R;

import activity.base.BaseActivity4;

import bindings.CardVerificationBinding;

public final class CardVerificationDialog extends BaseActivity4 {

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		CardVerificationBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_card_verification);

		// This is null when the intent carries no "message" extra, and the binding then receives
		// null.
		Message message = (Message) getIntent().getParcelableExtra("message");

		// screenName is not assigned in this class. Tracking happens once per creation, not on
		// each resume.
		AnalyticsTracker.getInstance(this).trackScreen(this, screenName);

		binding.setMessage(message);

		// The close action is handled by SwitchClickListener, variant 1.
		binding.closeButton.setOnClickListener(new SwitchClickListener(this, 1));
	}
}
