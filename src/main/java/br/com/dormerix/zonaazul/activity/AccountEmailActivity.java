/*
 * Drives a sign-in and sign-up screen that moves through status strings ("OPEN", "LOGIN_EMAIL",
 * "LOGIN_DOCUMENT", "REGISTER", "VALIDATE", "COMPLETE_REGISTER"), with each status setting which
 * inputs get focus and which request comes next. Entering an email posts an email-check request;
 * the answer moves the screen to email login or to registration. Registration posts a validation
 * request, and success moves it to "COMPLETE_REGISTER". Login builds a request from the user held
 * in e_2. Every request goes out on the EventBus and is kept in a field, so the @Subscribe
 * handlers act only on responses whose b_2 is that same object. Document, password and status
 * survive recreation through the saved instance state.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;
import app.dispatch.AnalyticsTracker;
import br.com.dormerix.zonaazul.utils.DialogHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.clarity.B1.j;
import com.microsoft.clarity.Gf.w;
import com.microsoft.clarity.I9.f;
import com.microsoft.clarity.I9.q;
import com.microsoft.clarity.O5.K;
import com.microsoft.clarity.O5.U;
import com.microsoft.clarity.O5.f0;
import com.microsoft.clarity.O5.g0;
import com.microsoft.clarity.O5.h0;
import com.microsoft.clarity.O5.j0;
import com.microsoft.clarity.O5.k0;
import com.microsoft.clarity.O5.kh;
import com.microsoft.clarity.O5.nh;
import com.microsoft.clarity.O5.sh;
import com.microsoft.clarity.O5.th;
import com.microsoft.clarity.O5.yg;
import com.microsoft.clarity.W5.a;
import com.microsoft.clarity.e9.g;
import com.microsoft.clarity.i1.F;
import com.microsoft.clarity.j5.b;
import com.microsoft.clarity.j5.c;
import com.microsoft.clarity.j5.u0;
import com.microsoft.clarity.t6.E;
import com.microsoft.clarity.t6.i;
import com.microsoft.clarity.t6.l;
import com.microsoft.clarity.t6.m;
import com.microsoft.clarity.t6.v;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.security.SecureRandom;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the four form inputs and the last request of each kind; responses are matched to requests
 * by object identity, not by equality.
 */
public class AccountEmailActivity extends u0 implements i {
    public FormMaskedInputView emailInput;
    public FormMaskedInputView documentInput;
    public FormMaskedInputView nameInput;
    public FormMaskedInputView passwordInput;
    public a binding;

    public static final int FLAG_NONE = 0;
    /**
     * True when e_2 is null or has no token; set once in onCreate and passed to the binding. Only
     * when it is false can validateFields generate a password.
     */
    public boolean tokenMissing;

    /**
     * Each of these three fields is replaced on every new request, so a late response to an older
     * request no longer matches and is ignored.
     */
    public k0 emailValidationRequest;
    public th validateRequest;
    public U loginRequest;

    // Restored from the saved instance state
    public String password;
    public String document;

    /**
     * Sets up the layout, restores state, picks the starting status and wires the inputs.
     * applyStatus runs before the user data is copied into the inputs, and runs again with
     * "REGISTER" for a new user.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_email);

        w_2 = AnalyticsTracker.buildScreenName(null, R.string.screen_login, this);

        D = binding.getRoot();
        setSupportActionBar(binding.a_2.f);
        if (getSupportActionBar() != null)
            getSupportActionBar().m(true);

        o_2 = true;

        // A user without a token counts as token-missing, and so does a null e_2.
        tokenMissing = e_2 == null || e_2.getToken() == null;
        binding.a(tokenMissing);

        // A restored status takes priority, so the fallback below only applies to a fresh start or
        // to a saved null status.
        if (savedInstanceState != null) {
            password = savedInstanceState.getString("PASSWORD_EXTRA");
            document = savedInstanceState.getString("DOCUMENT_EXTRA");
            F_2 = savedInstanceState.getString("STATUS_EXTRA");
        }

        boolean shouldForceLogin = getIntent().getBooleanExtra("shouldForceLogin", false);

        // With no status yet, "shouldForceLogin" starts the screen at document login, and
        // otherwise it starts at "OPEN".
        if (F_2 == null) {
            F_2 = shouldForceLogin ? "LOGIN_DOCUMENT" : "OPEN";
        }

        emailInput = binding.h;
        documentInput = binding.g;
        nameInput = binding.i;
        passwordInput = binding.j;

        // Autofill hints are only set on API 26 (O) and above, because setAutofillHints does not
        // exist below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            emailInput.getEditText().setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
            F.p(documentInput.getEditText());
            nameInput.getEditText().setAutofillHints("personName");
            passwordInput.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }

        applyStatus(F_2);

        binding.a_2.e.setText(getString(R.string.welcome_zul_plus_join_button_title));
        // Limits what can be typed into the email field to letters, digits, '@', '.' and the
        // listed symbols, so spaces and other characters are never accepted.
        emailInput.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.");
        emailInput.setReceiver(receiver);
        emailInput.setKeyboardSubmitListener(submitListener);
        emailInput.setValidator(new com.microsoft.clarity.Z5.a(1, this, shouldForceLogin));
        emailInput.getEditText().setOnFocusChangeListener(new f(this, 3));

        documentInput.setDigits("0123456789");
        documentInput.setKeyboardSubmitListener(submitListener);
        documentInput.setValidator(new b(this));
        // Passing true makes updateDocumentMask schedule its follow-up after 1 ms instead of 300
        // ms.
        updateDocumentMask(true);

        nameInput.setReceiver(receiver);
        nameInput.setKeyboardSubmitListener(submitListener);
        nameInput.setValidator(new com.microsoft.clarity.j1.d(2));

        passwordInput.setReceiver(receiver);
        passwordInput.setKeyboardSubmitListener(submitListener);

        // Prefills email and name from e_2, skipping null values so the inputs keep their own
        // text.
        if (e_2 != null) {
            if (e_2.getEmail() != null)
                emailInput.setText(e_2.getEmail());

            if (e_2.getName() != null)
                nameInput.setText(e_2.getName());
        }

        // A new user goes straight to "REGISTER". Otherwise a prefilled email starts the email
        // check at once, which only posts a request while the status is "OPEN".
        if (getIntent().getBooleanExtra("NEW_USER_EXTRA", false)) {
            binding.a_2.e.setText(getString(R.string.new_user_title));
            applyStatus("REGISTER");
        } else if (!emailInput.getText().isEmpty()) {
            validateEmail();
        }

        binding.c.a.getRoot().setOnClickListener(new com.microsoft.clarity.j5.a(this, 0));
        binding.c.b.setOnClickListener(new com.microsoft.clarity.c6.a(new com.microsoft.clarity.j5.a(this, 1)));
        binding.o.setOnClickListener(new com.microsoft.clarity.c6.a(new com.microsoft.clarity.j5.a(this, 2)));
        binding.l.setOnClickListener(new com.microsoft.clarity.j5.a(this, 3));
        binding.f.setOnClickListener(C);
        binding.a_2.c.setOnClickListener(new com.microsoft.clarity.c6.a(new com.microsoft.clarity.j5.a(this, 4)));

        // Runs with showErrors false, so it only updates state and shows no alerts on first
        // display.
        validateFields(false);

        binding.d.getViewTreeObserver().addOnGlobalLayoutListener(new j(this, 3));
    }

    /**
     * Chooses the document text in order: the input's non-empty text, then the restored document,
     * then m.D(this). A 14-character value gets "##.###.###/####-##" and any other length gets
     * "###.###.###-###". For example, "12345678000199" (14 chars) gets the slash mask and
     * "12345678901" gets the default. The chosen value is also copied into e_2. With no value at
     * all, the default mask is set and the document input takes focus.
     */
    public final void updateDocumentMask(boolean justifyRight) {
        String document = (documentInput.getText() != null && !documentInput.getText().isEmpty()) ?
                documentInput.getText() : this.document != null ?
                this.document :
                m.D(this);

        String mask = "###.###.###-###";

        if (document != null) {
            mask = document.length() == 14 ? "##.###.###/####-##" : mask;
            documentInput.setMask(mask);

            if (e_2 != null) {
                e_2.setDocument(document);
            }
        } else {
            documentInput.setMask("###.###.###-###");
            documentInput.requestFocus();
        }

        // justifyRight true gives a 1 ms delay and false gives 300 ms. The c(this, 1) callback and
        // the delay go to l.b either way.
        long delay = justifyRight ? 1 : 300;
        l.b(this, new c(this, 1), delay, false);
    }

    /**
     * Stores the status in F_2 and hands it to the binding, then moves focus based on the validity
     * flags (field j) read before the switch. Statuses without a case, such as "VALIDATE", only
     * update F_2 and the binding.
     */
    public final void applyStatus(String status) {
        F_2 = status;
        binding.c(status);

        boolean emailValid = emailInput.j;
        boolean passwordValid = passwordInput.j;
        boolean documentValid = documentInput.j;

        switch (status) {
            case "OPEN":
                if (!emailValid)
                    emailInput.requestFocus();
                break;

            case "REGISTER":
                if (!documentValid) {
                    updateDocumentMask(true);
                    documentInput.requestFocus();
                }
                break;

            case "COMPLETE_REGISTER":
                h_2.s(null, "REGISTER");
                nameInput.requestFocus();
                nameInput.getEditText().setSelection(nameInput.getText().length());
                break;

            case "LOGIN_DOCUMENT":
                h_2.s(null, "LOGIN");
                binding.k.a();

                // Focuses the password only when the document is already valid and the password is
                // not. In every other case, including both invalid, the document gets focus.
                if (!passwordValid && documentValid)
                    passwordInput.requestFocus();
                else
                    documentInput.requestFocus();
                break;

            case "LOGIN_EMAIL":
                h_2.s(null, "LOGIN");
                binding.k.a();

                if (!passwordValid && emailValid)
                    passwordInput.requestFocus();
                else
                    emailInput.requestFocus();
                break;
        }
    }

    /**
     * Uses a non-empty email from e_2 ahead of the input text. The request only goes out in
     * "OPEN", so once the screen has moved on, editing the email does not start a second check.
     * Document and password are cleared first so values from an earlier attempt do not carry over.
     */
    public final void validateEmail() {
        String email;

        if (e_2.getEmail() != null && !e_2.getEmail().isEmpty())
            email = e_2.getEmail();
        else email = emailInput.getText();

        if (email != null && !email.isEmpty() && F_2.equals("OPEN")) {
            documentInput.setText("");
            passwordInput.setText("");
            binding.k.d();

            emailValidationRequest = new k0(email);
            EventBus.getDefault().post(emailValidationRequest);
        }
    }

    /**
     * Reads the visibility and validity of the inputs on the calling thread, then hands them and
     * the event to j5.d on the UI thread. A null event is dropped before any work.
     */
    @Override
    public final void Y(String event) {
        if (event == null)
            return;
        boolean emailValid = emailInput.getVisibility() == View.VISIBLE && e_2.getEmail() != null && emailInput.j;

        boolean documentValid = documentInput.getVisibility() == View.VISIBLE && e_2.getDocument() != null && documentInput.j;

        runOnUiThread(new com.microsoft.clarity.j5.d(this, emailValid, documentValid, event));
    }

    /**
     * A field counts as valid if its view is GONE, or if e_2 holds a value for it and the input's
     * j flag is set. The password is judged by the visibility of binding.m, not by passwordInput.
     * The terms use binding.p and the G flag. Five failures are counted. The length check (at
     * least 6 characters) is not counted; it only picks the password message.
     */
    public final boolean validateFields(boolean showErrors) {
        boolean emailValid = emailInput.getVisibility() == View.GONE ||
                e_2 != null && e_2.getEmail() != null && emailInput.j;
        boolean documentValid = documentInput.getVisibility() == View.GONE ||
                e_2 != null && e_2.getDocument() != null && documentInput.j;

        boolean nameValid = nameInput.getVisibility() == View.GONE ||
                e_2 != null && e_2.getName() != null && nameInput.j;

        boolean passwordValid = binding.m.getVisibility() == View.GONE ||
                e_2 != null && e_2.getPassword() != null && passwordInput.j;
        boolean isPasswordLengthValid = binding.m.getVisibility() == View.GONE ||
                e_2 != null && e_2.getPassword() != null && e_2.getPassword().length() >= 6;

        boolean termsAccepted = binding.p.getVisibility() == View.GONE || G;

        int errors = (!emailValid ? 1 : 0) + (!documentValid ? 1 : 0) + (!nameValid ? 1 : 0) + (!termsAccepted ? 1 : 0) + (!passwordValid ? 1 : 0);
        boolean fieldsValid = errors == 0;

        if (showErrors && errors > 0) {
            if (!nameValid)
                u0.T0(nameInput);

            if (!emailValid)
                u0.T0(emailInput);

            if (!documentValid)
                u0.T0(documentInput);

            if (!passwordValid)
                u0.T0(passwordInput);

            binding.c.getClass();

            String errorTitle = null;
            String errorMessage = null;
            boolean validEmailError = false;

            // One message is shown. With two or more errors it is the generic one. With exactly
            // one, the first failing check in the order name, email, document, password, terms
            // picks it. For example, a missing name plus unaccepted terms gives 2 errors and the
            // generic message.
            if (errors > 1) {
                errorMessage = getString(R.string.global_form_any_error_message);
            } else if (!nameValid) {
                errorMessage = getString(R.string.global_form_name_error_message);
            } else if (!emailValid) {
                errorMessage = getString(R.string.global_form_email_error_message);
            } else if (!documentValid) {
                errorMessage = getString(R.string.global_form_document_error_message);
            } else if (!passwordValid) {
                // With a password of at least 6 characters the login-password alert is shown, and
                // a shorter or missing one gets the generic password error.
                errorMessage = isPasswordLengthValid ? getString(R.string.form_alert_login_password) : getString(R.string.global_form_password_error_message);
            } else if (!termsAccepted) {
                // Only the terms error sets a title and scrolls the form to the bottom, and it
                // passes 0 instead of 1 as the alert's fourth argument.
                validEmailError = true;
                errorTitle = getString(R.string.global_terms_of_use);
                errorMessage = getString(R.string.form_alert_terms_message);
                binding.n.fullScroll(ScrollView.FOCUS_DOWN);
                binding.c.getClass();
            }

            if (errorMessage != null) DialogHelper.showAlert(this, errorTitle, errorMessage, validEmailError ? 0 : 1, w_2);
        }

        if (fieldsValid && !tokenMissing) {
            // Users signing up with a token get a generated password
            if (F_2.equals("COMPLETE_REGISTER")) {
                SecureRandom random = v.a;
                char[] pwd = new char[15];
                char[] characterSet = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + "0123456789").toCharArray();

                pwd[0] = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz").charAt(random.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".length()));
                pwd[1] = ("0123456789").charAt(random.nextInt("0123456789".length()));

                for (int i = 2; i < 15; i++)
                    pwd[i] = characterSet[random.nextInt(characterSet.length)];

                e_2.setPassword(new String(pwd));
            }
        }
        // The submit button is enabled again whatever the outcome, so a failed check leaves it
        // usable.
        binding.o.setEnabled(true);
        return fieldsValid;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, w_2);
    }

    /**
     * Calls Q0 before finish, then closes the screen without calling the superclass back handling.
     */
    @Override
    public final void onBackPressed() {
        Q0();
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 600: reads "OTP_USER" and "OTP_USER_REGISTER" from the result and passes them to
        // a Cd.a callback through l.b after 300 ms. A result that is not RESULT_OK falls through
        // to super.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            binding.k.d();

            User checkUser = data.getParcelableExtra("OTP_USER");
            boolean isOtpRequest = data.getBooleanExtra("OTP_USER_REGISTER", false);

            l.b(this, new com.microsoft.clarity.Cd.a(this, isOtpRequest, checkUser, 3), 300, false);
        } else if (requestCode == 151 && resultCode == RESULT_OK) {
            G = true;
            e_2 = data.getParcelableExtra("USER_EXTRA");
            F_2 = "COMPLETE_REGISTER";
            updateDocumentMask(true);

            l.b(this, new c(this, 0), 300, false);
            if (validateFields(true)) {
                binding.k.d();
                y();
            }
        } else if (requestCode == 152 && resultCode == RESULT_OK) {
            e_2 = data.getParcelableExtra("USER_EXTRA");
            G = true;
            binding.c.a(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Saves the raw input texts and the status under the keys onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("DOCUMENT_EXTRA", documentInput.getText());
        outState.putString("PASSWORD_EXTRA", passwordInput.getText());
        outState.putString("STATUS_EXTRA", F_2);

        super.onSaveInstanceState(outState);
    }

    /**
     * Sticky and delivered on the main thread, so a response posted while the screen was gone
     * still arrives. It is removed only when it matches loginRequest or b_2, leaving other
     * screens' events in place. A login match passes event.c to O0 with no password, so O0 uses
     * the typed one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(h0 event) {
        if (event.b_2 == loginRequest ||
                event.b_2 == b_2) {
            EventBus.getDefault().removeStickyEvent(event);

            if (event.b_2 == loginRequest)
                O0(event.c, null);
            else if (event.b_2 == b_2)
                S0(event.c);
        }
    }

    /**
     * Only answers the current login. When the map in event.k is present, its title, text, email
     * and actionLabel entries (each null if absent) go into a TrustedDeviceSheet for r0. With no
     * map nothing is shown.
     */
    @Subscribe
    @Override
    public void onEvent(f0 event) {
        if (event.b_2 != loginRequest) return;
        binding.k.a();
        Map headers = event.k;

        if (headers != null) {
            String title = headers.get("title") != null ? (String) headers.get("title") : null;
            String text = headers.get("text") != null ? (String) headers.get("text") : null;
            String email = headers.get("email") != null ? (String) headers.get("email") : null;
            String actionLabel = headers.get("actionLabel") != null ? (String) headers.get("actionLabel") : null;
            r0(new TrustedDeviceSheet(title, text, email, actionLabel));
        }
    }

    /**
     * For the current login, passes e_2, false and the "maskedPhoneNumber" header (null when
     * missing) to l0. The handler for kh passes true instead.
     */
    @Subscribe
    @Override
    public void onEvent(g0 event) {
        if (event.b_2 != loginRequest) return;
        binding.k.a();
        Map headers = event.k;

        String maskedPhoneNumber = null;

        if (headers != null && headers.get("maskedPhoneNumber") != null) {
            maskedPhoneNumber = (String) headers.get("maskedPhoneNumber");
        }

        l0(e_2, false, maskedPhoneNumber);
    }

    /**
     * Handles every T event without checking which request it answers. A 406 logs an invalid-login
     * event and picks its message from event.g. A 403 shows a fixed access-denied alert, and
     * anything else, including a null event.c, goes to showError.
     */
    @Subscribe
    @Override
    public void onEvent(com.microsoft.clarity.O5.T event) {
        binding.k.a();

        if (event.c != null && event.c.code() == 406) {
            AnalyticsTracker.getInstance(this).logEvent("Login", "Warning", "invalid-login", "");
            if(event.g) {
                String message = getString(R.string.global_login_error_406);
                E.e(this, null, message, 1, C, w_2);
            } else {
                String message = getString(R.string.login_invalid_data_error_message);
                DialogHelper.showAlert(this, null, message, 1, w_2);
            }
        } else if (event.c != null && event.c.code() == 403) {
            DialogHelper.showAlert(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, w_2);
        } else {
            DialogHelper.showError(this, event, 1, w_2);
        }
    }

    @Subscribe
    @Override
    public void onEvent(kh event) {
        if (event.b_2 != b_2) return;
        binding.k.a();
        Map headers = event.k;

        String maskedPhoneNumber = null;

        if (headers != null && headers.get("maskedPhoneNumber") != null) {
            maskedPhoneNumber = (String) headers.get("maskedPhoneNumber");
        }

        l0(e_2, true, maskedPhoneNumber);
    }

    /**
     * A successful email check switches to "LOGIN_EMAIL" and then focuses binding.j. That focus
     * call comes after the one made inside applyStatus.
     */
    @Subscribe
    public void onEvent(K event) {
        if (event.b_2 == emailValidationRequest) {
            binding.k.a();
            applyStatus("LOGIN_EMAIL");
            binding.j.requestFocus();
        }
    }

    @Subscribe
    public void onEvent(j0 event) {
        if (event.b_2 == emailValidationRequest) {
            binding.k.a();

            // A 204 from the email check means the screen switches to registration. A 403 gets the
            // same fixed alert as login, and any other answer goes to the generic error.
            if (event.c != null && event.c.code() == 204) {
                Log.i("ACCOUNT", "validateEmailEvent ERROR " + event.c.code());
                applyStatus("REGISTER");
                updateDocumentMask(true);
            } else if (event.c != null && event.c.code() == 403) {
                DialogHelper.showAlert(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, w_2);
            } else {
                DialogHelper.showError(this, event, 1, w_2);
            }
        }
    }

    @Subscribe
    public void onEvent(nh event) {
        if (event.b_2 == validateRequest) {
            binding.k.a();
            applyStatus("COMPLETE_REGISTER");
        }
    }

    /**
     * A failed validation always returns the status to "REGISTER" and enables the button again. A
     * 409 marks the document input and offers documentErrorAction, and a 412 marks the email input
     * and offers H. Both log "user-already-exists" under the screen name w_2.
     */
    @Subscribe
    public void onEvent(sh event) {
        if (event.b_2 != validateRequest) return;

        binding.k.a();
        binding.o.setEnabled(true);
        F_2 = "REGISTER";

        if (event.c != null) {
            switch (event.c.code()) {
                case 409:
                    documentInput.a();
                    E.e(this, null, String.format(getString(R.string.register_existing_user_error_message), getString(R.string.global_document)), 0, documentErrorAction, w_2);
                    AnalyticsTracker.getInstance(this).logEvent(w_2, "Warning", "user-already-exists", "");
                    break;

                case 400:
                    DialogHelper.showAlert(this, null, getString(R.string.error_message_user_validate_empty), 0, w_2);
                    break;

                case 412:
                    emailInput.a();
                    E.e(this, null, String.format(getString(R.string.register_existing_user_error_message), "email"), 0, H, w_2);
                    AnalyticsTracker.getInstance(this).logEvent(w_2, "Warning", "user-already-exists", "");
                    break;

                default:
                    DialogHelper.showError(this, event, 1, w_2);
                    break;
            }
        } else {
            DialogHelper.showError(this, event, 1, w_2);
        }
    }

    /**
     * Sticky, and removed once matched to b_2. For a 409 or 412, an alert returned by showError
     * gets a Dd.a listener. With no response code, e_2 is cleared before the error is shown.
     */
    @Subscribe(sticky = true)
    @Override
    public void onEvent(yg event) {
        if (event.b_2 == b_2) {
            binding.o.setEnabled(true);
            EventBus.getDefault().removeStickyEvent(event);
            if (event.c != null) {
                com.microsoft.clarity.u6.P alert = DialogHelper.showError(this, event, 0, w_2);

                if (alert != null) {
                    switch (event.c.code()) {
                        case 409:
                        case 412:
                            alert.setActionListener(new com.microsoft.clarity.Dd.a(alert, 10));
                            break;
                    }
                }
            } else {
                e_2 = null;
                DialogHelper.showError(this, event, 1, w_2);
            }

            binding.k.a();
        }
    }

    /**
     * Builds the login request from e_2 only after validateFields(true) passes, so e_2 is known to
     * be non-null here. Q0 runs before the post, and the request object is stored before posting
     * so its responses can be matched.
     */
    public final void requestLogin() {
        if (validateFields(true)) {
            binding.k.d();

            Q0();

            loginRequest = new U(e_2.getSocialProvider(),
                    e_2.getToken(),
                    e_2.getEmail(),
                    e_2.getDocument(),
                    e_2.getPassword(),
                    null,
                    null,
                    null
            );

            EventBus.getDefault().post(loginRequest);

            AnalyticsTracker.getInstance(this).logEvent("Login", "Click", "submit", "");
        }
    }

    /**
     * From either registration status it posts a validation with the typed document and email, and
     * "VALIDATE" marks the wait. Any other status moves to document login and focuses the
     * password.
     */
    public final void requestValidation() {
        if (F_2.equals("REGISTER") || F_2.equals("COMPLETE_REGISTER")) {
            F_2 = "VALIDATE";

            binding.k.d();

            validateRequest = new th(documentInput.getText(), emailInput.getText());
            EventBus.getDefault().post(validateRequest);
        } else {
            applyStatus("LOGIN_DOCUMENT");
            passwordInput.requestFocus();
        }
    }

    @Override
    public final void B0() {
        requestLogin();
    }

    /**
     * Uses the user's document when a user is given and the typed one otherwise. An 11-character
     * document sets the "accountType" property to "PERSONAL" and any other length sets "BUSINESS".
     * A null user leaves e_2 unchanged and skips h_2.K.
     */
    @Override
    public final void O0(User user, String password) {
        String document = user != null ? user.getDocument() : documentInput.getText();
        password = password == null ? passwordInput.getText() : password;

        // Monitora o tipo de doc que foi logado/registrado
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(this);
        if (document != null) {
            String type = document.length() == 11 ? "PERSONAL" : "BUSINESS";
            tracker.setUserProperty("accountType", type);
            m.q0(this, document);
        }

        if (user != null) {
            e_2 = user;
            user.setPassword(password);
            h_2.K(user, "LOGIN");
        }
    }

    /**
     * A non-null password triggers M0. Each visible input then gives a key made of the fixed
     * prefix plus its current text, which is passed to w.c with null. When both inputs are
     * visible, both keys are used.
     */
    @Override
    public final void Z(String password) {
        if (password != null) M0();

        if (emailInput.getVisibility() == View.VISIBLE) {
            w.c(this, null, "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_" + emailInput.getText());
        }

        if (documentInput.getVisibility() == View.VISIBLE) {
            w.c(this, null, "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_" + documentInput.getText());
        }
    }

    /**
     * Shared by the email, name and password inputs as their receiver. The documentInput has no
     * receiver set.
     */
    public final g receiver = new g(this, 4);

    public final b submitListener = new b(this);

    /**
     * Passed as the action of the 409 alert in the validation-failure handler.
     */
    public final com.microsoft.clarity.I9.q documentErrorAction = new q(this, 4);
}
