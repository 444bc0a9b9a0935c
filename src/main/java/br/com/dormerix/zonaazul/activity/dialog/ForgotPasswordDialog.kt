package br.com.dormerix.zonaazul.activity.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R

/**
 * The password-recovery message ("TITLE_EXTRA", "BODY_EXTRA"). OK returns RESULT_OK with the
 * opening intent, so "USER_EXTRA" and "ERROR_RESPONSE_BODY" go back to the recovery screen; close
 * or back returns RESULT_CANCELED.
 */
class ForgotPasswordDialog : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_forgot_password)
        requireViewById<TextView>(R.id.forgot_password_dialog_title).text = intent.getStringExtra("TITLE_EXTRA").orEmpty()
        requireViewById<TextView>(R.id.forgot_password_dialog_body).text = intent.getStringExtra("BODY_EXTRA").orEmpty()
        requireViewById<Button>(R.id.forgot_password_dialog_ok).setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        requireViewById<Button>(R.id.forgot_password_dialog_close).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
