/*
 * Checks LocationClient by what it posts on the default EventBus. Probe is registered before each
 * test and unregistered after it, collecting both event types in the order they arrive. The tests
 * feed fixes straight into updateLocation instead of waiting for a provider.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's location: what the screens are told when a fix arrives, when none does, and without permission. */
@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {

    /**
     * Both events go into one list so a test can check their order. The class and its handlers are
     * public because EventBus requires subscriber methods to be public.
     */
    public static final class Probe {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(LocationReceivedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(RequestLocationErrorEvent event) {
            events.add(event);
        }
    }

    private final Probe probe = new Probe();
    private LocationClient client;

    @Before
    public void setUp() {
        EventBus.getDefault().register(probe);
        client = LocationClient.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(probe);
    }

    @Test
    public void withoutThePermissionNothingIsAskedAndTheErrorIsPosted() {
        // A one-element array lets the lambda record that it ran.
        boolean[] called = {false};
        // No location permission is granted here, so exactly one error event is posted and the
        // callback is never called.
        client.requestLocation(location -> called[0] = true, false);

        assertEquals(1, probe.events.size());
        assertTrue(probe.events.get(0) instanceof RequestLocationErrorEvent);
        assertFalse(called[0]);
    }

    @Test
    public void aFixIsKeptPostedAndCentresTheRegionAndNoFixClearsIt() {
        Location fix = new Location("gps");
        fix.setLatitude(-23.55);
        fix.setLongitude(-46.63);

        client.updateLocation(fix);

        // assertSame expects the very Location passed in to be both kept and posted.
        assertSame(fix, client.lastLocation);
        assertSame(fix, ((LocationReceivedEvent) probe.events.get(0)).location);
        // The bounds must be centred on the fix, within 1e-9 degrees.
        LatLng center = client.bounds().getCenter();
        assertEquals(-23.55, center.latitude, 1e-9);
        assertEquals(-46.63, center.longitude, 1e-9);

        // A null fix clears lastLocation and the bounds, and posts an error event as the second
        // event.
        client.updateLocation(null);

        assertNull(client.lastLocation);
        assertNull(client.bounds());
        assertTrue(probe.events.get(1) instanceof RequestLocationErrorEvent);
    }
}
