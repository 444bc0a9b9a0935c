/*
 * A screen where the user picks a password and confirms it, for a User passed in under
 * "USER_EXTRA". onCreate binds the layout, tracks the screen name and recovers the user from the
 * intent or the saved bundle. It then wires listeners to both fields and fills them from the
 * user's stored password. validateFields scores three checks and, when asked to warn, shows one
 * dialog picked by which checks failed. The terms check passes once a result with RESULT_OK
 * arrives under userRequestCode, or while the terms view is gone.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity
import base.ActivityRunnable
import base.ClickCallback
import base.FormCallback
import ui.MaxLengthValidator

import br.com.dormerix.zonaazul.utils.PasswordStrength

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import app.dispatch.AnalyticsTracker

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.ActivityEventSubscriber
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView

import viewmodel.RegisterUserPasswordViewModel

import java.util.regex.Pattern

import databinding.RegisterUserPasswordBinding

import listeners.SafeClickListener

@StabilityInferred(parameters = 0)
class RegisterUserPasswordActivity : BaseActivity(), ActivityEventSubscriber {
    /**
     * Assigned in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RegisterUserPasswordBinding

    var viewModel: RegisterUserPasswordViewModel? = null

    /**
     * Set in onCreate to binding.passwordInput. Because it is nullable, a null field fails the
     * isValid check in validateFields.
     */
    var passwordField: FormMaskedInputView? = null

    var confirmPasswordField: FormMaskedInputView? = null

    /**
     * Only onActivityResult sets this, when that result arrives.
     */
    var hasUserResult: Boolean = false

    /**
     * One shared instance serves as the text receiver for both fields.
     */
    val textReceiver = FormCallback(this, 4)

    /**
     * One shared instance serves as the keyboard submit listener for both fields.
     */
    val submitListener = FormCallback(this, 0)

    /** A field's error is cleared by emptying it, so the password is typed again. */
    fun clearFieldError(field: FormMaskedInputView?) {
        field?.clear()
    }

    fun hideSoftKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * With warn false, no dialog is shown and no field is cleared; the count only decides the
     * return value.
     */
    fun validateFields(warn: Boolean): Boolean {
        // One point per failed check: password rules, matching confirmation, accepted terms
        val numErrors =
            (if (passwordField?.isValid == true) 0 else 1) +
                (if (confirmPasswordField?.text == passwordField?.text) 0 else 1) +
                (if (binding.terms.isGone || hasUserResult) 0 else 1)

        // For example, a valid password, a confirmation that differs and hidden terms give
        // numErrors = 1, which reaches the third branch below.
        if (warn && numErrors > 0) {
            binding.actionBar.let {
                val title: String?
                val message: String?
                val forceFinish: Boolean

                when {
                    // Two or three failures get one general message, and both fields are emptied.
                    numErrors > 1 -> {
                        title = null
                        message = getString(R.string.invalid_password_settings)
                        forceFinish = true

                        clearFieldError(passwordField)
                        clearFieldError(confirmPasswordField)
                    }
                    // Here exactly one check failed. The branches test the checks in the same
                    // order as the sum, so the else case means the terms check.
                    passwordField?.isValid != true -> {
                        title = null
                        message = getString(R.string.error_password_minimum)
                        forceFinish = true

                        clearFieldError(passwordField)
                    }
                    // This is the only branch that leaves the typed text in place and passes 0
                    // instead of 1.
                    confirmPasswordField?.text != passwordField?.text -> {
                        title = getString(R.string.confirm_password_match)
                        message = getString(R.string.unknown_error)
                        forceFinish = false
                    }
                    else -> {
                        title = null
                        message = getString(R.string.confirm_terms_conditions)
                        forceFinish = true

                        clearFieldError(confirmPasswordField)
                    }
                }

                DialogHelper.showDialog(
                    this,
                    title,
                    message,
                    if (forceFinish) 1 else 0,
                    null,
                    screenName
                )
            }
        }

        // This runs whether or not validation passed and whatever warn is.
        binding.submitButton.isEnabled = true

        // True only when all three checks passed.
        return numErrors == 0
    }

    /**
     * Null text yields all three flags false. For "abc12", hasLetter and hasDigit are true but
     * hasMinimumLength is false, since length 5 < 6.
     */
    fun updatePasswordWarning() {
        val password = passwordField?.text
        val strength = password?.run {
            PasswordStrength(
                hasLetter = Pattern.matches(".*[a-zA-Z].*", this),
                hasDigit = Pattern.matches(".*[0-9].*", this),
                hasMinimumLength = length >= 6
            )
        } ?: PasswordStrength(hasLetter = false, hasDigit = false, hasMinimumLength = false)

        ViewUtils.setVisible(binding.passwordWarning, !strength.isStrong, autoHide = false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, and results other than RESULT_OK, go to the base class unchanged.
        if (requestCode == userRequestCode && resultCode == RESULT_OK) {
            // The returned user replaces the current one and becomes null if the result has no
            // such extra.
            user = data?.getParcelableExtra("USER_EXTRA")
            hasUserResult = true
            binding.actionBar.setChecked(true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The keyboard is hidden while the window still has its token. The result is set before super
     * so the caller gets RESULT_OK with this activity's intent.
     */
    override fun onBackPressed() {
        hideSoftKeyboard()
        setResult(RESULT_OK, intent)
        super.onBackPressed()
        finish()
        applyExitAnimation()
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_user_password)

        val toolbar = binding.appBar.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        screenName = AnalyticsTracker.buildScreenName(null, R.string.error_unknown, this)
        AnalyticsTracker.getInstance(this)
            .trackScreen(this, screenName)

        user = intent.getParcelableExtra("USER_EXTRA")

        // When the intent has no user, a saved bundle can supply one. Without a bundle, the intent
        // is read a second time.
        if (user == null) {
            val extraUser: User? = when (savedInstanceState) {
                null -> intent.getParcelableExtra("USER_EXTRA")
                else -> savedInstanceState.getParcelable("USER_EXTRA")
            }

            // If neither source has a user, user stays null and the fields are not filled in.
            if (extraUser != null) {
                user = extraUser
            }
        }

        // Cancel, submit and help are wrapped in SafeClickListener; the action bar content row
        // gets its callback without the wrapper.
        binding.cancelButton.setOnClickListener(SafeClickListener(ClickCallback(this, 0)))
        binding.submitButton.setOnClickListener(SafeClickListener(ClickCallback(this, 1)))

        binding.actionBar.actionBarContent.root.setOnClickListener(ClickCallback(this, 2))
        binding.actionBar.helpButton.setOnClickListener(SafeClickListener(ClickCallback(this, 3)))

        passwordField = binding.passwordInput.also {
            it?.setKeyboardSubmitListener(submitListener)
        }
        confirmPasswordField = binding.confirmPasswordInput.also {
            it?.setKeyboardSubmitListener(submitListener)
        }

        // setAutofillHints exists only from Android O (API 26), so older devices skip the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passwordField?.editText?.setAutofillHints("newPassword")
            confirmPasswordField?.editText?.setAutofillHints("newPassword")
        }

        passwordField?.setFocusListener(FormCallback(this, 1))

        confirmPasswordField?.setFocusListener(FormCallback(this, 2))
        passwordField?.setReceiver(textReceiver)
        passwordField?.setValidator(MaxLengthValidator(6))

        confirmPasswordField?.setReceiver(textReceiver)
        confirmPasswordField?.setValidator(FormCallback(this, 3))

        // Both fields get the same stored password, so the confirmation matches when the screen is
        // reopened.
        if (user?.password != null) {
            passwordField?.setText(user?.password)
            confirmPasswordField?.setText(user?.password)
        }

        passwordField?.requestFocus()

        // Registered on rootContainer, so it runs on every global layout pass of that tree.
        binding.rootContainer.viewTreeObserver.addOnGlobalLayoutListener(ActivityRunnable(this, 8))
    }

    companion object {
        /** The terms of use, opened from the terms row, answer under this code (as on the account screen). */
        const val userRequestCode = 152
    }
}
