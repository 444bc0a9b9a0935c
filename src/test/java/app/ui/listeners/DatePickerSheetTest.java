/*
 * A DatePickerSheet is shown in a Robolectric FragmentActivity, and its views are then driven
 * directly. The confirm button starts disabled. After the toggle button is clicked and a date is
 * typed, confirming passes one Long value to the DismissListener added before showing, which the
 * test collects.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.insurance.ui.DismissListener;

/** A date typed in the sheet reaches its dismiss listeners when confirmed. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerSheetTest {

    @Test
    public void confirmingHandsTheTypedDateOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatePickerSheet sheet = new DatePickerSheet();
        List<Object> picked = new ArrayList<>();
        sheet.dismissListeners.add(new DismissListener(0, date -> picked.add(date)));
        sheet.show(activity.getSupportFragmentManager(), "DATE_PICKER");
        // Idling the main looper lets the show transaction run, so the sheet's views exist before
        // they are touched.
        ShadowLooper.idleMainLooper();

        assertFalse(sheet.confirmButton.isEnabled());
        sheet.toggleButton.performClick();
        sheet.typed.setText("10/03/2025");
        sheet.confirmButton.performClick();

        assertEquals(List.of(1741564800000L), picked);
    }
}
