/*
 * A ReceiptConfirmationSheet is shown on a plain Robolectric activity, and the main looper's clock
 * is advanced by hand so its animations finish. With a quote set, display attaches the sheet to
 * the activity's content view and it is visible after 400 ms. Clicking its button detaches it once
 * 400 ms pass and calls the listener exactly once. Without a quote, display leaves the sheet
 * unattached.
 */
package app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import br.com.jalravo.ssa.R;

@RunWith(RobolectricTestRunner.class)
public class ReceiptConfirmationSheetTest {

    /**
     * Idles the main looper for the given time, running the messages and animation frames due
     * within that window.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theSheetSlidesInOverTheScreenAndItsButtonClosesItAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiptConfirmationSheet sheet = new ReceiptConfirmationSheet(activity);
        sheet.setQuote(new QuoteSheet("Recibo", "Enviado por e-mail", "Ok"));
        int[] dismissed = {0};
        sheet.setEventListener(() -> dismissed[0]++);

        sheet.display();
        assertSame(activity.findViewById(android.R.id.content), sheet.getParent());
        wait(400);
        assertEquals(View.VISIBLE, sheet.getVisibility());

        sheet.findViewById(R.id.button).performClick();
        wait(400);
        assertNull(sheet.getParent());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void withoutAQuoteTheSheetIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiptConfirmationSheet sheet = new ReceiptConfirmationSheet(activity);

        sheet.display();
        assertNull(sheet.getParent());
    }
}
