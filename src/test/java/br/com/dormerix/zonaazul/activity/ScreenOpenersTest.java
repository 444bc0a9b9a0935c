/*
 * Builds screens the way the program's own code starts them and checks where their actions lead.
 * The tests run against a backend stub with a signed-up user. setUp pauses the Choreographer so
 * frames run only when advanced, and tearDown stops the stub. The booking test opens the
 * cancelled-ticket screen for a PARKING ticket, clicks "Fazer nova reserva" and inspects the
 * started intent. findButton searches a view tree for a Button.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Screens opened from where the program's own code opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOpenersTest {

    private final BackendStub backend = new BackendStub();
    private User user;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A cancelled booking's "new booking" opens the booking dashboard at the same kind of place. */
    @Test
    public void aNewBookingAfterACancelledOneOpensTheBookingDashboard() throws Exception {
        BookedTicket ticket = new BookedTicket();
        // Only the ticket's type is set, and the next screen receives that value under TYPE.
        ticket.setType("PARKING");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BookingTicketCanceledActivity.class)
                .putExtra("BOOKED_TICKET_EXTRA", ticket);
        BookingTicketCanceledActivity screen = Robolectric.buildActivity(BookingTicketCanceledActivity.class, start).setup().get();

        // ScreenText.until retries the click until the button with this text is clicked.
        assertTrue(ScreenText.until(() -> ScreenText.click(screen, "Fazer nova reserva")));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingDashboardActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard receives a routeNotification bundle whose path is "feature" and whose TYPE
        // repeats the ticket's type.
        assertEquals("feature", next.getBundleExtra("routeNotification").getString("path"));
        assertEquals("PARKING", next.getBundleExtra("routeNotification").getString("TYPE"));
    }

    /**
     * Checks the view itself first, then each child in order, recursing into groups. It returns
     * the first Button in that depth-first order, or null when the tree has none.
     */
    static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
