/*
 * Booking requests are driven through the default EventBus against a BackendStub server started
 * before each test, with one user signed up. Each test posts a request event and waits up to five
 * seconds on a BusProbe for the typed answer. It checks that the answer points back to the same
 * request object. One test expects two local kinds with PARKING first. The other asks for booking
 * 999, which is not the user's, and expects a 404 error event.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import events.BookedContent;
import events.TicketLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Bookings as the app runs them: the request event, App's ServiceEventHandler, BookingApi (with its
 * partner header), the backend stand-in, and the answer of VehicleCallback or ResponseCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void theKindsOfLocalToBookAreListed() throws Exception {
        EventSubscriber request = new EventSubscriber();
        EventBus.getDefault().post(request);
        DataLoadedEvent loaded = probe.await(DataLoadedEvent.class, 5000);
        assertNotNull(loaded);
        assertEquals(request, loaded.source);
        assertEquals(2, loaded.items.size());
        assertEquals("PARKING", loaded.items.get(0).getType());
    }

    @Test
    public void aBookingThatIsNotTheUsersIsAnError() throws Exception {
        LongIdEvent request = new LongIdEvent(999L);
        EventBus.getDefault().post(request);
        BookedContent error = probe.await(BookedContent.class, 5000);
        assertNotNull(error);
        assertEquals(request, error.request);
        assertEquals(404, error.response.code());
        // The short 200 ms wait checks that no success event follows the error.
        assertNull(probe.await(TicketLoadedEvent.class, 200));
    }
}
