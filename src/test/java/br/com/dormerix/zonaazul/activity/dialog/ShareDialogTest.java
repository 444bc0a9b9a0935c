/*
 * Stores a user with a referral in the default Realm, opens the share dialog, taps copy, and reads
 * the first clip item from the system clipboard.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.dormerix.zonaazul.model.Referral;
import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.ssa.R;
import io.realm.Realm;

/** The share sheet copies the signed-in user's referral link. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Runs both before and after each test, so no User left in the store by another test is there
     * when the dialog reads it.
     */
    @Before
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    @Test
    public void copiesTheReferralLink() {
        User user = new User();
        user.setReferral(new Referral("https://indica.example/ana"));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        // The dialog is built only after the transaction commits, so the stored user is already in
        // the store when the dialog starts.
        ShareDialog dialog = Robolectric.buildActivity(ShareDialog.class).setup().get();

        dialog.findViewById(R.id.share_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) dialog.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://indica.example/ana", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
