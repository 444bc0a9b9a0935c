package base;

import android.content.ContextWrapper;
import android.content.Intent;

import androidx.lifecycle.i1;
import app.util.ValueHolder;
import io.realm.Realm;
import tasks.SaveUserTask;

import com.google.gson.Gson;

import activity.base.ActivityClickListener;
import activity.base.BaseActivity4;
import app.events.LoginErrorEvent;
import app.events.LoginTrustedDeviceEvent;
import app.events.LoginUntrustedDeviceEvent;
import app.events.RegisterDeviceVerificationEvent;
import app.events.RegisterUserErrorEvent;
import app.events.UserAuthenticatedEvent;
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.jalravo.ssa.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the sign-in and sign-up screens. The screen posts its login or register request and
 * keeps it in {@link #loginEvent} or {@link #registerEvent}, so that it acts only on the answers
 * to its own request; the answers arrive in the onEvent methods. A signed-in user goes to
 * {@link #authListener}. The phone-code screen of a sign-up (OTPValidateCodeActivity) is one too:
 * it answers only the sign-in with the code, so the other hooks do nothing unless a screen takes them.
 */
public abstract class BaseAuthActivity extends BaseActivity4 {

    /** Told when a login ("LOGIN") or a registration ("REGISTER") has produced a signed-in user. */
    public interface AuthListener {
        void onAuthenticated(String method, User user);
    }

    /** The user being signed in or registered. */
    public User user;
    /** The document typed for the user; the forgot-password link prefers it to the user's. */
    public String document;
    /** The pending login request. */
    public Object loginEvent;
    /** The pending register request. */
    public Object registerEvent;

    /**
     * The account store (androidx.lifecycle.i1): it keeps the signed-in account in the
     * AccountManager (type br.com.jalravo.auth) and then hands the user back to
     * {@link #onAccountCreated}.
     */
    public i1 stateHolder;

    /** A login or a registration goes to the account store first. */
    public AuthListener authListener = (method, signedIn) -> accountStore().requestAddAccount(method, signedIn);

    /** The account store is there from the start: OtpValidateRunnable reads {@link #stateHolder}. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountStore();
    }

    private i1 accountStore() {
        if (stateHolder == null) {
            stateHolder = new i1((ContextWrapper) this);
            ValueHolder screen = new ValueHolder(4);
            screen.value = this;
            stateHolder.fourth = screen;
        }
        return stateHolder;
    }

    /**
     * The account store has stored the account of a login or a registration, or failed to: the
     * signed-in user becomes the session's user either way. After a login the home screen opens in
     * place of the sign-in screens; after a registration the screen goes on by itself (vehicle
     * registration).
     */
    public static void onAccountCreated(BaseAuthActivity activity, String source, User user) {
        if (user != null) {
            SaveUserTask task = new SaveUserTask();
            task.setUser(user);
            task.setStore(Realm.getDefaultInstance());
            task.execute(null);
        }
        if ("LOGIN".equals(source)) {
            Intent home = activity.createHomeIntent();
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(home);
            activity.finish();
        }
    }

    /**
     * The forgot-password link: the recovery screen opens (ActivityClickListener 1) with the
     * identifier typed, an e-mail or a CPF/CNPJ, in its field.
     */
    public void openForgotPassword(String identifier) {
        if (DialogHelper.isValidEmail(identifier)) {
            if (user == null) {
                user = new User();
            }
            user.setEmail(identifier);
        } else if (DialogHelper.isValidDocument(identifier)) {
            document = identifier;
        }
        new ActivityClickListener(this, 1).onClick(null);
    }

    /** The action of the "invalid login" dialog: the login is tried again. */
    public final Function0<Unit> loginErrorListener = () -> {
        requestLogin();
        return Unit.INSTANCE;
    };

    /** Posts the login request for the data on the screen. */
    public void requestLogin() {
    }

    /** The login request was answered with this user. */
    public void onLoginSuccess(User user) {
    }

    /** Fingerprint sign-in was turned on; token is the credential to keep for it. */
    public void onFingerprintEnabled(String token) {
    }

    /** Fingerprint sign-in was turned off, with the reason when it failed. */
    public void onFingerprintRemoved(String error) {
    }

    public abstract void onEvent(LoginErrorEvent event);

    public void onEvent(LoginUntrustedDeviceEvent event) {
    }

    public void onEvent(LoginTrustedDeviceEvent event) {
    }

    public abstract void onEvent(UserAuthenticatedEvent event);

    public void onEvent(RegisterUserErrorEvent event) {
    }

    public void onEvent(RegisterDeviceVerificationEvent event) {
    }

    public void showFingerprintError() {
        DialogHelper.showMessage(1, this, getString(R.string.fingerprint_error_message), screenName);
    }

    /** The login came from a device that is not trusted yet: the user is told how to confirm it. */
    public void onTrustedDeviceRequired(User user, TrustedDeviceSheet sheet) {
        showTrustedDeviceSheet(user, false, sheet);
    }

    /** Shows the trusted-device message: where the confirmation code was sent. */
    public void showTrustedDeviceSheet(User user, boolean register, TrustedDeviceSheet sheet) {
        if (sheet == null) {
            return;
        }
        String text = sheet.getText();
        String destination = sheet.getMaskedPhoneNumber() != null ? sheet.getMaskedPhoneNumber() : sheet.getMaskedEmail();
        if (destination != null) {
            text = text == null ? destination : text + "\n" + destination;
        }
        DialogHelper.showDialog(this, sheet.getTitle(), text, 0, null, screenName, sheet.getActionLabel());
    }

    /** The trusted-device sheet in the JSON data of a login or register answer; null without data. */
    public static TrustedDeviceSheet parseTrustedDeviceSheet(String data) {
        if (data == null || data.trim().isEmpty()) {
            return null;
        }
        return new Gson().fromJson(data, TrustedDeviceSheet.class);
    }
}
