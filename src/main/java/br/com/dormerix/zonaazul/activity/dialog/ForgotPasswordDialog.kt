package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import app.dialog.listeners.ForgotPasswordClickListener
import br.com.dormerix.zonaazul.model.User
import br.com.jalravo.ssa.R

/**
 * The password-recovery message ("TITLE_EXTRA", "BODY_EXTRA"). OK returns RESULT_OK with the
 * opening intent, so "USER_EXTRA" and "ERROR_RESPONSE_BODY" go back to the recovery screen; close
 * or back returns RESULT_CANCELED (clicks through ForgotPasswordClickListener).
 */
class ForgotPasswordDialog : BaseActivity4() {

    /** The screen name the clicks are tracked under. */
    @JvmField
    var screen: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_forgot_password)
        screen = screenName
        requireViewById<TextView>(R.id.forgot_password_dialog_title).text = intent.getStringExtra("TITLE_EXTRA").orEmpty()
        requireViewById<TextView>(R.id.forgot_password_dialog_body).text = intent.getStringExtra("BODY_EXTRA").orEmpty()
        // ForgotPasswordClickListener 1 returns RESULT_OK with this intent, 0 closes without a result.
        requireViewById<Button>(R.id.forgot_password_dialog_ok).setOnClickListener(ForgotPasswordClickListener(this, 1))
        requireViewById<Button>(R.id.forgot_password_dialog_close).setOnClickListener(ForgotPasswordClickListener(this, 0))
    }

    /** Empties a field of the user handed back ("email"), so the recovery asks for it again. */
    fun clearField(name: String) {
        val user = intent.getParcelableExtra<User>("USER_EXTRA") ?: return
        if (name == "email") {
            user.email = null
        }
        intent.putExtra("USER_EXTRA", user)
    }
}
