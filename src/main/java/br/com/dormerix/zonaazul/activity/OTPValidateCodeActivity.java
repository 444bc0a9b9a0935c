/*
 * Runs the phone-code entry screen: the code typed into binding.e_2 is posted on the EventBus as a
 * Vg holding a VerifyOtp when the OTP_USER_VERIFY extra is true, and as a U register request
 * otherwise. The @Subscribe handlers then react to the success and failure events. Several
 * handlers act only when the event's b_2 field is the very object this activity posted, so replies
 * to other requests are dropped. A countdown starts from onStart: startCountdown fixes expiryDate
 * once, and updateCountdown re-posts itself every second until the time is over. The SMS receiver
 * is handed to h.i in onStart and unregistered in onStop.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.ClassifiedPhoneNumber;
import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.VerifyOtp;
import br.com.jalravo.ssa.R;
import app.dispatch.AnalyticsTracker;
import br.com.dormerix.zonaazul.utils.DialogHelper;

import com.microsoft.clarity.O5.Ah;
import com.microsoft.clarity.O5.Dh;
import com.microsoft.clarity.O5.Mg;
import com.microsoft.clarity.O5.Tg;
import com.microsoft.clarity.O5.U;
import com.microsoft.clarity.O5.Ug;
import com.microsoft.clarity.O5.Vg;
import com.microsoft.clarity.O5.Wg;
import com.microsoft.clarity.O5.Xg;
import com.microsoft.clarity.O5.h0;
import com.microsoft.clarity.W5.O1;
import com.microsoft.clarity.a3.x;
import com.microsoft.clarity.j5.I2;
import com.microsoft.clarity.j5.J2;
import com.microsoft.clarity.j5.K2;
import com.microsoft.clarity.j5.u0;
import com.microsoft.clarity.k7.c;
import com.microsoft.clarity.p2.a;
import com.microsoft.clarity.q2.h;
import com.microsoft.clarity.t6.l;
import com.microsoft.clarity.t6.q;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

public class OTPValidateCodeActivity extends u0 {

    // Matches a text that contains a four-digit code.
    public static final Pattern SMS_CODE_PATTERN = Pattern.compile(".*(\\d{4}).*");

    /**
     * True when the screen is opened with OTP_USER_VERIFY. It selects the verify request path, a
     * fixed 60-second countdown and plain back navigation.
     */
    public boolean isVerify;

    /**
     * Holds the DDD plus the phone part. It stays null when the incoming number is masked with
     * '*', and then submitCode sends a null phone number.
     */
    public String localPhoneNumber;

    /**
     * Absolute moment the countdown ends; getRemainingMillis measures against it.
     */
    public Date expiryDate;

    public Vg verifyRequest;

    /**
     * Set once a countdown has started, so later onStart calls do not move expiryDate.
     */
    public boolean countdownRunning;

    /**
     * Set only on the register path. While it is true, onBackPressed does nothing. The Dh and T
     * failure handlers clear it.
     */
    public boolean requestInProgress;

    public U registerRequest;

    public O1 binding;

    public boolean isRegister;

    public Ug sendRequest;

    public OTPAuth otpAuth;

    public boolean awaitingResend;

    public Xg resendRequest;

    public final ActivityResultLauncher hintLauncher = registerForActivityResult(new x(3), new K2(this));

    /**
     * Handed to h.i in onStart and unregistered in onStop.
     */
    public final c smsReceiver = new c(4, this, false);

    /**
     * Bound to the looper of the thread that builds the activity, so the countdown ticks run on
     * that thread.
     */
    public final Handler handler = new Handler();

    /**
     * Posted every second by updateCountdown and removed once no time is left.
     */
    public final I2 countdownTask = new I2(this, 2);

    /**
     * Replaced in onCreate by the classification of the phoneNumber extra; submitCode reads its
     * DDI.
     */
    public ClassifiedPhoneNumber classifiedPhone = q.l("");

    @Override
    public final void M0() {
        H(true);
        o();
    }

    /**
     * Draws one countdown tick and schedules the next one a second later, so it keeps re-running
     * through countdownTask while time remains. In register mode the remaining time is measured
     * with otpAuth. In verify mode getRemainingMillis gets null, which works because its early
     * zero return applies only outside verify mode. When time is up, the task is removed,
     * countdownRunning is cleared, the wait text is hidden, binding.f is shown and the code input
     * is disabled.
     */
    public final void updateCountdown() {
        long remaining = getRemainingMillis(otpAuth);
        if (remaining > 0 && !isVerify) {
            handler.postDelayed(countdownTask, 1000);
            binding.b.setVisibility(View.VISIBLE);
            // Falls back to "00:00" when otpAuth or its remaining time is missing; the result is
            // placed into the verify_phone_number_sms_wait_text string.
            String remainingTime = otpAuth != null && otpAuth.getRemainingTime() != null ? q.m(getRemainingMillis(otpAuth)) : "00:00";
            Spanned content = q.f(OTPValidateCodeActivity.this, String.format(getString(R.string.verify_phone_number_sms_wait_text), remainingTime), true);
            binding.b.setText(content);
        } else if (isVerify && getRemainingMillis(null) > 0) {
            handler.postDelayed(countdownTask, 1000);
            binding.b.setVisibility(View.VISIBLE);
            String remainingTime = q.m(getRemainingMillis(null));
            Spanned content = q.f(OTPValidateCodeActivity.this, String.format(getString(R.string.verify_phone_number_sms_wait_text), remainingTime), true);
            binding.b.setText(content);
        } else {
            handler.removeCallbacks(countdownTask);
            countdownRunning = false;
            binding.b.setVisibility(View.GONE);
            binding.f.setVisibility(View.VISIBLE);
            binding.e_2.binding.a.setEnabled(false);
            binding.e_2.setEnabled(false);
        }
    }

    /**
     * Builds the full number as the DDI followed by localPhoneNumber: a DDI of "55" with
     * "11987654321" gives "5511987654321". The request object is kept in a field because the
     * result handlers compare events against it by identity.
     */
    public final void submitCode() {
        binding.e_2.hideKeyboard();
        binding.c.d();
        String phoneNumber;
        if (localPhoneNumber != null) {
            phoneNumber = classifiedPhone.getDdi() + localPhoneNumber;
        } else {
            phoneNumber = null;
        }
        if (isVerify) {
            VerifyOtp request = new VerifyOtp();
            request.setPhoneNumber(phoneNumber);
            request.setOtp(binding.e_2.getText());
            verifyRequest = new Vg();
            verifyRequest.a = request;
            EventBus.getDefault().post(verifyRequest);
        } else {
            // Set before posting, so back navigation stays blocked until a failure handler clears
            // it.
            requestInProgress = true;
            registerRequest = new U(null, null, null, null, null, null, phoneNumber, binding.e_2.getText());
            EventBus.getDefault().post(registerRequest);
        }
    }

    /**
     * Starts at most one countdown. If otpAuth reports 90 seconds, expiryDate becomes now plus 90
     * 000 ms. In verify mode without such a time, it becomes now plus 60 000 ms instead. The
     * second check also reads countdownRunning, so a countdown already started from otpAuth is not
     * replaced.
     */
    public final void startCountdown() {
        if (!countdownRunning && otpAuth != null && otpAuth.getRemainingTime() != null && otpAuth.getRemainingTime() > 0) {
            long delay = otpAuth.getRemainingTime() * 1000;
            Date currentDate = new Date();
            expiryDate = new Date(currentDate.getTime() + delay);
            updateCountdown();
            countdownRunning = true;
        }
        if (!countdownRunning && isVerify) {
            long delay = 60000;
            Date currentDate = new Date();
            expiryDate = new Date(currentDate.getTime() + delay);
            updateCountdown();
            countdownRunning = true;
        }
    }

    /**
     * Returns expiryDate minus now, clamped at zero: 30 000 ms left stays 30 000, and a passed
     * expiry gives 0. Outside verify mode it returns 0 when expiryDate, the given otpAuth or its
     * remaining time is null; in verify mode that check is skipped.
     */
    public final long getRemainingMillis(OTPAuth otpAuth) {
        if ((expiryDate == null || otpAuth == null || otpAuth.getRemainingTime() == null) && !isVerify) {
            return 0;
        }
        Date currentDate = new Date();
        return Math.max(0, expiryDate.getTime() - currentDate.getTime());
    }

    @Override
    public final void onBackPressed() {
        // Ignored while a register request is pending, so the screen cannot be left mid-request.
        if (requestInProgress) return;

        binding.e_2.hideKeyboard();

        // Verify mode goes back to the previous screen. Otherwise the request-code screen is
        // started again with the same OTP_USER value and register flag.
        if (isVerify) {
            super.onBackPressed();
        } else {
            Intent otpRequest = new Intent(OTPValidateCodeActivity.this, br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity.class);
            otpRequest.putExtra("OTP_USER", e_2);
            otpRequest.putExtra("OTP_USER_REGISTER", isRegister);
            startActivity(otpRequest);
        }

        o();

        a.a(OTPValidateCodeActivity.this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_validate_code);

        setSupportActionBar(binding.a.f);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().m(true);
        }

        // e_2 is inherited; onBackPressed passes it back to the request-code screen.
        e_2 = getIntent().getParcelableExtra("OTP_USER");
        isRegister = getIntent().getBooleanExtra("OTP_USER_REGISTER", false);
        isVerify = getIntent().getBooleanExtra("OTP_USER_VERIFY", false);

        otpAuth = getIntent().getParcelableExtra("otpAuth");
        // w_2 is the screen name used by every analytics call and error dialog on this screen.
        w_2 = AnalyticsTracker.buildScreenName(null, R.string.screen_phone_validation_type_code, OTPValidateCodeActivity.this);

        final String phoneNumber = getIntent().getStringExtra("phoneNumber");

        classifiedPhone = q.l(phoneNumber);

        // A number containing '*' counts as masked: it is shown as received, and no local number
        // is built from it.
        boolean maskedPhone = phoneNumber != null && phoneNumber.contains("*");

        if (!maskedPhone) {
            localPhoneNumber = classifiedPhone.getDdd() + classifiedPhone.getPhone();
        }

        if (!maskedPhone) {
            binding.d.setText(q.I(phoneNumber));
        } else {
            binding.d.setText(phoneNumber);
        }

        binding.a.e.setText(getString(R.string.otp_title));
        binding.a.c.setOnClickListener(new J2(this, 0));
        binding.f.setOnClickListener(new J2(this, 1));

        binding.e_2.setFocus();

        binding.e_2.setListener(new K2(this));
    }

    /**
     * Acts only for the event that belongs to sendRequest. A 409 that carries a message shows that
     * message and logs a resend-otp error; every other failure goes to the generic error dialog.
     */
    @Subscribe
    public void onEvent(Tg event) {
        if (sendRequest != event.b_2) return;

        binding.f.setVisibility(View.GONE);
        binding.c.a();

        Q0();

        if (event.c != null && event.c.code() == 409 && event.j != null) {
            com.microsoft.clarity.u6.P.f(OTPValidateCodeActivity.this, null).j(300L, event.j);

            AnalyticsTracker.getInstance(OTPValidateCodeActivity.this)
                    .logEvent(w_2, "resend-otp", "error", event.j);
        } else {
            DialogHelper.showError(OTPValidateCodeActivity.this, event, 1, w_2);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(OTPValidateCodeActivity.this)
                .trackScreen(this, w_2);
    }

    /**
     * Hands the receiver to h.i with the SMS_RETRIEVED filter and the sender permission, then
     * starts the countdown.
     */
    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

        h.i(this, smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", 2);

        startCountdown();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // unregisterReceiver throws when the receiver is not registered, so the failure is only
        // logged.
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            Log.e("OTPValidateCodeActivity", "smsVerificationReceiver", e);
        }
    }

    /**
     * Same handling as the Tg handler, but without checking which request the event belongs to.
     */
    @Subscribe
    public void onEvent(Wg event) {
        binding.f.setVisibility(View.GONE);
        binding.c.a();

        Q0();

        if (event.c != null && event.c.code() == 409 && event.j != null) {
            com.microsoft.clarity.u6.P.f(OTPValidateCodeActivity.this, null).j(300L, event.j);

            AnalyticsTracker.getInstance(OTPValidateCodeActivity.this)
                    .logEvent(w_2, "resend-otp", "error", event.j);
        } else {
            DialogHelper.showError(OTPValidateCodeActivity.this, event, 1, w_2);
        }
    }

    /**
     * Verify success. It is matched against verifyRequest, then the success message is shown.
     */
    @Subscribe
    public void onEvent(Ah event) {
        if (verifyRequest != event.b_2) return;

        binding.c.a();

        Q0();

        com.microsoft.clarity.u6.P.f(OTPValidateCodeActivity.this, null)
                .i(getString(R.string.payment_card_validation_confirmation_title), "Telefone validado com sucesso!", 300L, "SUCCESS");

        l.b(OTPValidateCodeActivity.this, new I2(this, 0), 1500L, false);
    }

    /**
     * Verify failure: it unblocks back navigation and empties and refocuses the code input for a
     * new attempt. A 406 shows a fixed invalid-code text, a 403 shows an access-denied alert, and
     * anything else shows the generic error dialog.
     */
    @Subscribe
    public void onEvent(Dh event) {
        if (verifyRequest != event.b_2) return;

        requestInProgress = false;
        awaitingResend = false;

        binding.c.a();
        binding.e_2.setEnabled(true);
        binding.e_2.clear();
        binding.e_2.setFocus();

        if (event.c != null && event.c.code() == 406) {
            com.microsoft.clarity.u6.P.f(OTPValidateCodeActivity.this, null).j(300L, "Código inválido");

            AnalyticsTracker.getInstance(OTPValidateCodeActivity.this)
                    .logEvent(w_2, "phone-validation", "error", event.j);
        } else if (event.c != null && event.c.code() == 403) {
            DialogHelper.showAlert(OTPValidateCodeActivity.this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, w_2);
        } else {
            DialogHelper.showError(OTPValidateCodeActivity.this, event, 1, w_2);
        }
    }

    /**
     * Acts only for the event of sendRequest and only restores the view state.
     */
    @Subscribe
    public void onEvent(Mg event) {
        if (sendRequest != event.b_2)
            return;

        binding.f.setVisibility(View.GONE);

        binding.c.a();

        Q0();
    }

    /**
     * Same as the Mg handler, without the request check.
     */
    @Subscribe
    public void onEvent(Xg event) {
        binding.f.setVisibility(View.GONE);

        binding.c.a();

        Q0();
    }

    /**
     * Sticky and delivered on the main thread, so a register result posted while the activity was
     * not subscribed still arrives. Removing the sticky event after the identity check stops it
     * from being delivered again.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(h0 event) {
        if (event.b_2 != registerRequest) return;

        EventBus.getDefault().removeStickyEvent(event);
        com.microsoft.clarity.u6.P.f(OTPValidateCodeActivity.this, null).i(getString(R.string.payment_card_validation_confirmation_title), "Telefone validado com sucesso!", 300L, "SUCCESS");

        l.b(this, new I2(this, 1), 1500L, false);
        AnalyticsTracker.getInstance(OTPValidateCodeActivity.this).logEvent(w_2, "phone-validation", "success", "Telefone validado com sucesso!");
    }

    /**
     * Register failure, with the same resets as the Dh handler. Unlike that handler, a 406 needs a
     * server message and shows that message instead of a fixed text.
     */
    @Override
    @Subscribe
    public void onEvent(com.microsoft.clarity.O5.T event) {
        requestInProgress = false;
        awaitingResend = false;

        binding.c.a();
        binding.e_2.setEnabled(true);
        binding.e_2.clear();
        binding.e_2.setFocus();

        if (event.c != null && event.c.code() == 406 && event.j != null) {
            com.microsoft.clarity.u6.P.f(OTPValidateCodeActivity.this, null).j(300L, event.j);

            AnalyticsTracker.getInstance(OTPValidateCodeActivity.this)
                    .logEvent(w_2, "phone-validation", "error", event.j);
        } else if (event.c != null && event.c.code() == 403) {
            DialogHelper.showAlert(OTPValidateCodeActivity.this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, w_2);
        } else {
            DialogHelper.showError(OTPValidateCodeActivity.this, event, 1, w_2);
        }
    }

}
