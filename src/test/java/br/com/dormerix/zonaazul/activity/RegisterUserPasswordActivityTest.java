/*
 * Exercises the sign-up password screen without a backend. open deletes every stored User so that
 * no session exists, then starts the screen with a new User in USER_EXTRA. The first test types a
 * matching strong password and accepts the terms through the WebViewActivity result. It expects
 * the same user back with the password set. The second test checks the weak-password hint, and
 * that a mismatch or unaccepted terms keep the screen open behind a single general message.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import br.com.dormerix.zonaazul.model.User;
import io.realm.Realm;
import overlay.MessageOverlay;

/**
 * The sign-up password screen (nothing in the code starts it: opened with the user of the sign-up,
 * USER_EXTRA): the strength hint, the confirmation check and the terms, and the password handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserPasswordActivityTest {

    private RegisterUserPasswordActivity open() {
        // A sign-up: nobody is in the session.
        Realm realm = Realm.getDefaultInstance();
        // Every User is deleted inside one transaction, so the screen opens with an empty session.
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
        User user = new User();
        user.setName("Bruno Sousa");
        user.setEmail("bruno@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterUserPasswordActivity.class).putExtra("USER_EXTRA", user);
        RegisterUserPasswordActivity screen = Robolectric.buildActivity(RegisterUserPasswordActivity.class, intent).setup().get();
        // Idling once lets work posted during setup run before the test starts typing.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aStrongConfirmedPasswordWithTheTermsAcceptedGoesBackInTheUser() {
        RegisterUserPasswordActivity screen = open();
        // "s3nha1" is six characters of letters and digits, and the warning stays hidden for it.
        screen.getBinding().passwordInput.setText("s3nha1");
        screen.getBinding().confirmPasswordInput.setText("s3nha1");
        assertEquals(View.GONE, screen.getBinding().passwordWarning.getVisibility());

        // The terms row opens the terms of use; accepting them hands the opening intent back.
        screen.getBinding().actionBar.actionBarContent.getRoot().performClick();
        // The terms row starts WebViewActivity for a result. The test replays that result instead
        // of running the web screen.
        ShadowActivity.IntentForResult terms = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), terms.intent.getComponent().getClassName());
        // The started intent itself is passed back as the result data.
        shadowOf(screen).receiveResult(terms.intent, Activity.RESULT_OK, terms.intent);
        assertTrue(screen.getBinding().actionBar.check.isChecked());

        screen.getBinding().submitButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The user comes back as a Parcelable under the same USER_EXTRA key, now carrying the
        // typed password.
        User back = shadowOf(screen).getResultIntent().getParcelableExtra("USER_EXTRA");
        assertEquals("bruno@example.com", back.getEmail());
        assertEquals("s3nha1", back.getPassword());
    }

    @Test
    public void aWeakPasswordShowsTheHintAndAMismatchOrMissingTermsKeepsTheScreen() {
        RegisterUserPasswordActivity screen = open();
        // Two weak inputs are tried: letters only ("senhas"), and a four-character mix ("s3nh").
        // Both leave the warning visible.
        screen.getBinding().passwordInput.setText("senhas");
        assertEquals(View.VISIBLE, screen.getBinding().passwordWarning.getVisibility());
        screen.getBinding().passwordInput.setText("s3nh");
        assertEquals(View.VISIBLE, screen.getBinding().passwordWarning.getVisibility());

        // A strong password whose confirmation differs, and terms not accepted: one general message.
        screen.getBinding().passwordInput.setText("s3nha1");
        screen.getBinding().confirmPasswordInput.setText("s3nha2");
        // Validation already fails before the click, so submitting must not finish the screen.
        assertFalse(screen.validateFields(false));
        screen.getBinding().submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest shown dialog is the message overlay. Its text is the single invalid-settings
        // string, not one message per field.
        MessageOverlay shown = (MessageOverlay) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(br.com.jalravo.ssa.R.string.invalid_password_settings), shown.getMessage().toString());
        assertFalse(screen.isFinishing());

        // The confirmation matches now; only the terms are missing.
        screen.getBinding().passwordInput.setText("s3nha1");
        screen.getBinding().confirmPasswordInput.setText("s3nha1");
        assertFalse(screen.validateFields(false));
        // The submit button stays enabled while validation fails. The refusal comes from checking
        // on click, not from disabling the button.
        assertTrue(screen.getBinding().submitButton.isEnabled());
    }
}
