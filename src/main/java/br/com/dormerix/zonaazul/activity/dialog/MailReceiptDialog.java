package br.com.dormerix.zonaazul.activity.dialog;

import android.os.Bundle;
import android.widget.TextView;

import app.core5.UserSession;
import app.dialog.listeners.MailReceiptClickListener;

import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.ssa.R;

import activity.base.BaseActivity4;

/**
 * Asks before a receipt is mailed to the account's e-mail. The caller's intent comes back as the
 * result with "email" added, so the extras the caller put (an id, a request code) return with it.
 */
public final class MailReceiptDialog extends BaseActivity4 {

	/** The order whose receipt is sent, or -1. */
	public long orderId = -1L;

	/** The coupon whose receipt is sent when there is no order, or -1. */
	public long couponId = -1L;

	private TextView emailText;

	/** The e-mail of the signed-in user, where receipts go; null when nobody is signed in. */
	public static String currentEmail() {
		User user = UserSession.getUser();
		return user != null ? user.getEmail() : null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_mail_receipt);

		orderId = getIntent().getLongExtra("orderId", -1L);

		couponId = getIntent().getLongExtra("couponId", -1L);

		emailText = findViewById(R.id.mail_receipt_email);

		// 0 opens the account editor, 1 closes, 2 sends: the indexes MailReceiptClickListener knows.
		findViewById(R.id.mail_receipt_edit_button).setOnClickListener(new MailReceiptClickListener(this, 0));

		findViewById(R.id.mail_receipt_cancel_button).setOnClickListener(new MailReceiptClickListener(this, 1));

		findViewById(R.id.mail_receipt_send_button).setOnClickListener(new MailReceiptClickListener(this, 2));
	}

	// The address is shown again on return from the account editor, which may have changed it.
	@Override
	protected void onResume() {

		super.onResume();

		emailText.setText(currentEmail());
	}
}
