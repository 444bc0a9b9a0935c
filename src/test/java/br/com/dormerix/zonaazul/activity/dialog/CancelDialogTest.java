/*
 * Drives four dialog activities under Robolectric. Each is built from an intent of extras and run
 * through setup, then a view is clicked by id, and the result code and result intent are read
 * through the activity's shadow. The cancel dialog is checked on two paths: its confirm button
 * hands its extras back with RESULT_OK, and a tap on its root view finishes with RESULT_CANCELED.
 * The vehicle plate and forgot-password dialogs are checked for handing their input back on
 * confirm.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.jalravo.ssa.R;

@RunWith(RobolectricTestRunner.class)
public class CancelDialogTest {

    /**
     * Extras for the cancel dialog. The tests assert only the message text and the repark flag.
     */
    private static Intent open() {
        return new Intent(RuntimeEnvironment.getApplication(), CancelDialog.class)
                .putExtra("title", "Atenção").putExtra("message", "Deseja cancelar?")
                .putExtra("style", "CANCEL").putExtra("repark", true);
    }

    @Test
    public void confirmHandsTheExtrasBack() {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before findViewById is called.
        CancelDialog dialog = Robolectric.buildActivity(CancelDialog.class, open()).setup().get();
        assertEquals("Deseja cancelar?", ((TextView) dialog.findViewById(R.id.cancel_dialog_message)).getText().toString());

        dialog.findViewById(R.id.cancel_dialog_confirm).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // With false as the default, this passes only if the result intent really carries repark
        // as true.
        assertTrue(shadowOf(dialog).getResultIntent().getBooleanExtra("repark", false));
    }

    @Test
    public void tapOutsideTheSheetCancels() {
        CancelDialog dialog = Robolectric.buildActivity(CancelDialog.class, open()).setup().get();
        // The root view stands for the area around the sheet. Clicking it must finish the dialog
        // without confirming.
        dialog.findViewById(R.id.cancel_dialog_root).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    @Test
    public void vehiclePlateConfirmReturnsThePlate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehiclePlateDialog.class)
                .putExtra("VEHICLE_PLATE_EXTRA", "ABC1D23").putExtra("VEHICLE_YEAR_EXTRA", 2020).putExtra("ADD_VEHICLE_EXTRA", true);
        VehiclePlateDialog dialog = Robolectric.buildActivity(VehiclePlateDialog.class, intent).setup().get();
        assertTrue(dialog.analyticsEnabled);
        assertEquals("ABC1D23", ((TextView) dialog.findViewById(R.id.vehicle_plate_dialog_plate)).getText().toString());
        dialog.findViewById(R.id.vehicle_plate_dialog_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("ABC1D23", shadowOf(dialog).getResultIntent().getStringExtra("VEHICLE_PLATE_EXTRA"));
    }

    @Test
    public void forgotPasswordYesReturnsTheUserThroughItsListener() {
        // The user travels as a parcelable extra and must come back as one. Comparing the email
        // shows that the returned object carries the same data.
        br.com.dormerix.zonaazul.model.User user = new br.com.dormerix.zonaazul.model.User();
        user.setEmail("ana@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordDialog.class)
                .putExtra("TITLE_EXTRA", "Recuperar senha").putExtra("BODY_EXTRA", "Enviar o link?").putExtra("USER_EXTRA", user);
        ForgotPasswordDialog dialog = Robolectric.buildActivity(ForgotPasswordDialog.class, intent).setup().get();
        dialog.findViewById(R.id.forgot_password_dialog_ok).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("ana@example.com",
                ((br.com.dormerix.zonaazul.model.User) shadowOf(dialog).getResultIntent().getParcelableExtra("USER_EXTRA")).getEmail());
    }
}
