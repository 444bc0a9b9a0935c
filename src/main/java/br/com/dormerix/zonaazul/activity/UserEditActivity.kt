/*
 * Lets the user edit their profile: name, e-mail, birthdate and phone, with the phone split into
 * parts by q.l. onCreate copies the values of the object returned by g.e() into formUser and wires
 * up the four input views, the account-options sheet and the cancel sheet. saveProfile validates
 * the fields, builds a User and posts it on the default EventBus. The @Subscribe onEvent handlers
 * then react to the different result events by showing messages, opening OTP validation or
 * confirming success. A request-code 600 result from the OTP screen closes this screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.ClassifiedPhoneNumber
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.bottomsheet.CancelSlideConfirmBottomSheet
import br.com.jalravo.ssa.R
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.utils.DialogHelper
import com.microsoft.clarity.B1.j
import com.microsoft.clarity.O5.Ig
import com.microsoft.clarity.O5.Jg
import com.microsoft.clarity.O5.M
import com.microsoft.clarity.O5.N
import com.microsoft.clarity.O5.V
import com.microsoft.clarity.O5.bh
import com.microsoft.clarity.O5.ch
import com.microsoft.clarity.O5.jh
import com.microsoft.clarity.O5.mh
import com.microsoft.clarity.W5.X3
import com.microsoft.clarity.X5.g
import com.microsoft.clarity.j5.u0
import com.microsoft.clarity.j5.w4
import com.microsoft.clarity.j5.x4
import com.microsoft.clarity.j5.y4
import com.microsoft.clarity.t6.i
import com.microsoft.clarity.t6.l
import com.microsoft.clarity.t6.q
import com.microsoft.clarity.u6.n
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Activity built on the u0 base class; it also implements i.
 */
class UserEditActivity : u0(), i {

    companion object {
        const val defaultFlags = 0
    }

    lateinit var binding: X3
    var formUser: User? = null
    var nameInput: FormMaskedInputView? = null
    var emailInput: FormMaskedInputView? = null
    var birthdateInput: FormMaskedInputView? = null
    var phoneInput: FormMaskedInputView? = null
    var saveEvent: ch? = null
    var lastRequestEvent: N? = null
    var lastResultEvent: Jg? = null
    var isDocumentCpf: Boolean = false
    var originalEmail: String? = null

    lateinit var comboAccountOptionsBottomSheet: n
    lateinit var cancelSlideConfirmBottomSheet: CancelSlideConfirmBottomSheet

    val birthdateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    /**
     * Starts from q.l("") and is replaced in onCreate by the parsed stored number; its ddi is
     * re-added whenever the full number is sent.
     */
    var phoneNumber: ClassifiedPhoneNumber = q.l("")

    /**
     * Shared by all four input views through setReceiver, so every field reports to one object.
     */
    val receiver = w4(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_edit)

        D = binding.root

        setSupportActionBar(binding.a_2.d)

        supportActionBar?.m(true)

        binding.a_2.c.text = getString(R.string.profile_navigation_title)

        o_2 = true

        // Screen name stored in w_2 and passed to every DialogHelper call below.
        w_2 = AnalyticsTracker.buildScreenName(null, R.string.screen_register_personal_edit, this)

        nameInput = binding.h
        emailInput = binding.g
        birthdateInput = binding.f
        phoneInput = binding.i

        when {
            g.e().also { e_2 = it } != null -> {
                // The stored number is rewritten without its ddi. For example, if q.l yields ddi
                // 55, ddd 11 and phone 912345678, e_2.phoneNumber becomes 11912345678, and
                // saveProfile later sends 5511912345678.
                phoneNumber = q.l(e_2.phoneNumber).also { e_2.phoneNumber = it.ddd + it.phone }

                formUser = User()
                formUser?.email = e_2.email
                formUser?.name = e_2.name
                formUser?.birthdate = e_2.birthdate
                formUser?.phoneNumber = e_2.phoneNumber

                // Kept apart from formUser so the success handler can pass the e-mail as it was
                // when the screen opened.
                originalEmail = e_2.email

                val document = e_2.document
                // Only an 11-character, non-empty document sets the flag: "12345678901" gives
                // true, while a 14-character value or null gives false.
                isDocumentCpf = !document.isNullOrEmpty() && document.length == 11
            }
            else -> {
                // With no value from g.e() the screen closes, and the return skips all remaining
                // setup.
                finish()

                return
            }
        }

        // The birthdate field is only shown for CPF (11-digit) documents
        binding.f.visibility = if (isDocumentCpf) View.VISIBLE else View.GONE

        // Restricts the e-mail field to letters, digits and the listed symbols.
        emailInput?.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#\$%&'*+-/=?^_`{|}~.")

        emailInput?.setValidator(com.microsoft.clarity.j1.d(11))

        birthdateInput?.setValidator(w4(this, 8))

        phoneInput?.setValidator(com.microsoft.clarity.j1.d(12))

        birthdateInput?.setFocusListener(w4(this, 9))

        nameInput?.setReceiver(receiver)
        nameInput?.setKeyboardSubmitListener(w4(this, 1))

        emailInput?.setReceiver(receiver)
        emailInput?.setKeyboardSubmitListener(w4(this, 2))

        birthdateInput?.setReceiver(receiver)
        birthdateInput?.setKeyboardSubmitListener(w4(this, 3))

        phoneInput?.setReceiver(receiver)
        phoneInput?.setKeyboardSubmitListener(w4(this, 4))

        nameInput?.requestFocus()

        // Runs without dialogs, so the form state is checked on open without warning the user; the
        // result is ignored.
        validateFields(false)

        AnalyticsTracker.getInstance(this).logEvent("Edit Profile")
        AnalyticsTracker.getInstance(this).trackScreen(this, w_2)

        l.b(this, x4(this, 0), 1, false)

        val editModeFocusEmail = intent.getBooleanExtra("editEmail", false)

        if (editModeFocusEmail) {
            // Runs only when the caller passes the "editEmail" extra as true; otherwise it
            // defaults to false.
            l.b(this, x4(this, 1), 500, false)
        }

        binding.a_2.b.setOnClickListener(y4(this, 0))

        binding.k.setOnClickListener(y4(this, 1))
        binding.l.setOnClickListener(y4(this, 2))

        // Each option pairs a fixed key with its displayed label, and item events go to the
        // listener set on the sheet.
        val profileOptions = ArrayList<KeyValue>().apply {
            add(KeyValue("PASSWORD", getString(R.string.profile_reset_password_dialog_title)))
            add(KeyValue("LOGOUT", getString(R.string.profile_options_logout_title)))
            add(KeyValue("DELETE", getString(R.string.profile_options_delete_account_title)))
        }

        comboAccountOptionsBottomSheet = n(this)
        comboAccountOptionsBottomSheet.c(profileOptions, null, R.layout.item_account_option, 163)
        comboAccountOptionsBottomSheet.setItemEventListener(w4(this, 7))

        cancelSlideConfirmBottomSheet = binding.c
        cancelSlideConfirmBottomSheet.setListener(com.microsoft.clarity.bc.c(this, 21))

        binding.d.viewTreeObserver.addOnGlobalLayoutListener(j(this, 15))
    }

    override fun onBackPressed() {
        when {
            // Back first closes the options sheet if its i flag is set, then the cancel sheet if
            // it reports open; only when neither is showing does the screen go back and call o().
            comboAccountOptionsBottomSheet.i -> {
                comboAccountOptionsBottomSheet.e(true)
            }

            cancelSlideConfirmBottomSheet.a() -> {
                cancelSlideConfirmBottomSheet.b()
            }

            else -> {
                super.onBackPressed()

                o()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 600 is the request code used to launch OTP validation for a 426 response; the screen
            // finishes whatever resultCode comes back.
            600 -> {
                finish()

                o()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Counts invalid inputs and returns true only when the count is zero. When withErrorMessage is
     * set it also warns the user.
     */
    fun validateFields(withErrorMessage: Boolean): Boolean {
        // A missing field counts as invalid
        var countInvalidFields = 0

        if (nameInput?.isValid != true) {
            countInvalidFields ++
        }

        if (emailInput?.isValid != true) {
            countInvalidFields ++
        }

        if (birthdateInput?.isValid != true) {
            countInvalidFields ++
        }

        if (phoneInput?.isValid != true) {
            countInvalidFields ++
        }

        if (withErrorMessage && countInvalidFields > 0) {
            val message: String?

            if (countInvalidFields > 1) {
                message = getString(R.string.global_form_any_error_message)
                u0.T0(nameInput)
                u0.T0(emailInput)
                u0.T0(birthdateInput)
                u0.T0(phoneInput)
            } else when {
                nameInput?.isValid == false -> {
                    message = getString(R.string.global_form_name_error_message)

                    nameInput?.highlightError()
                }
                emailInput?.isValid == false -> {
                    message = getString(R.string.global_form_email_error_message)

                    emailInput?.highlightError()
                }
                birthdateInput?.isValid == false -> {
                    message = getString(R.string.global_form_birthdate_error_message)

                    birthdateInput?.highlightError()
                }
                phoneInput?.isValid == false -> {
                    message = getString(R.string.global_form_phone_number_error_message)

                    phoneInput?.highlightError()
                }
                else -> {
                    // Reached when the only failure comes from a null input, because the == false
                    // checks do not match null; the alert then has no message.
                    message = null
                }
            }

            DialogHelper.showAlert(this, null, message, 0, w_2)
        }


        // The button is enabled whatever the count.
        binding.k.isEnabled = true

        return countInvalidFields == 0
    }

    fun saveProfile(view: View) {
        // Passing validation with messages on is the only path to sending the request.
        if (validateFields(true)) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)

            // Paired with binding.j.a(), which every onEvent handler calls first.
            binding.j.d()

            val user = User()

            user.email = formUser?.email
            user.name = formUser?.name
            user.birthdate = formUser?.birthdate
            // Rebuilds the full number by putting the ddi back in front of the ddd+phone string
            // that onCreate stored.
            user.phoneNumber = phoneNumber.ddi + formUser?.phoneNumber

            saveEvent = ch().also { it.a = user }

            EventBus.getDefault().post(saveEvent)
        }
    }

    @Subscribe
    fun onEvent(event: bh) {
        binding.j.a()

        val error: Response<*>? = event.c

        // A null response falls through to the generic error, just as unmatched status codes do.
        if (error != null) {
            when (error.code()) {
                400 -> {
                    val errorMessage = getString(R.string.error_message_user_validate_empty)

                    DialogHelper.showAlert(this, null, errorMessage, 0, w_2)
                }

                412 -> {
                    // Status 412 flags the e-mail input and shows a fixed message, using 1 as the
                    // fourth argument instead of the 0 used for 400.
                    emailInput?.markInvalid()

                    val errorMessage = "E-mail já existe na base de dados."

                    DialogHelper.showAlert(this, null, errorMessage, 1, w_2)
                }

                426 -> {
                    Q0()

                    // Sends the full number with ddi, the e_2 object and a verify flag; the 600
                    // code brings control back to onActivityResult.
                    startActivityForResult(Intent(this, OTPValidateCodeActivity::class.java).apply {
                        putExtra("phoneNumber", phoneNumber.ddi + formUser?.phoneNumber)
                        putExtra("OTP_USER", e_2)
                        putExtra("OTP_USER_VERIFY", true)
                    }, 600)

                    K()
                }

                else -> DialogHelper.showError(this, event, 1, w_2)
            }
        } else {
            DialogHelper.showError(this, event, 1, w_2)
        }
    }

    @Subscribe
    fun onEvent(event: M) {
        binding.j.a()

        val errorResponse: Response<*>? = event.c

        // Only a 403 response gets the dedicated access message, and return stops the generic
        // error from also showing.
        if (errorResponse != null && errorResponse.code() == 403) {
            val title = "Acesso negado."
            val text = "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet."

            DialogHelper.showAlert(this, title, text, 1, w_2)

            return
        }

        DialogHelper.showError(this, event, 1, w_2)
    }

    @Subscribe
    fun onEvent(event: mh) {
        binding.j.a()

        // Started with event.c and h_2, and executed with the e-mail captured in onCreate rather
        // than the edited value.
        val sendEmailTask = com.microsoft.clarity.P5.b()
        sendEmailTask.b_2 = event.c
        sendEmailTask.c = h_2
        sendEmailTask.execute(originalEmail)

        com.microsoft.clarity.u6.P.f(this, null).apply {
            i(
                null,
                getString(R.string.profile_save_confirmation_text),
                300,
                "SUCCESS"
            )

            // What happens next is left to the w4 listener with argument 5, run when the
            // confirmation is dismissed.
            setOnDismissListener(w4(this@UserEditActivity, 5))
        }
    }

    @Subscribe
    fun onEvent(ig: Ig) {
        binding.j.a()

        DialogHelper.showError(this, ig, 1, w_2)
    }

    @Subscribe
    fun onEvent(event: jh) {
        binding.j.a()

        val message = getString(R.string.profile_delete_account_confirmation_text)
        com.microsoft.clarity.u6.P.f(this, null).apply {
            i(null, message, 300, "SUCCESS")
            // The delete confirmation uses the same dialog pattern as a save, with w4 argument 6
            // run on dismiss.
            setOnDismissListener(w4(this@UserEditActivity, 6))
        }
    }

    @Subscribe
    fun onEvent(v: V) {
        binding.j.a()

        // Confirms the password reset with a message built from binding.root and the text,
        // followed by h().
        com.microsoft.clarity.ba.j.f(binding.root, getString(R.string.profile_reset_password_confirmation_message), 0).h()
    }
}
