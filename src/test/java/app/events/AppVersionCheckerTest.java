/*
 * Checks the app-version flow over the default EventBus. The test sets the two versions the
 * BackendStub server reports, posts an AppVersionHost and reads the AppVersionEvent that BusProbe
 * catches. The three cases run in one order against one server: an update that is only offered, a
 * required one, and a version that needs nothing.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The app-version check as the app runs it: AppVersionHost on the bus, App's AppVersionChecker,
 * AppVersionApi, the backend stand-in, and ResponseCallback's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void anUpdateIsOfferedOrRequiredAndACurrentVersionHearsNothing() throws Exception {
        backend.setAppVersions("4.0.0", "4.20.0");
        AppVersionHost offered = new AppVersionHost();
        EventBus.getDefault().post(offered);
        AppVersionEvent offer = probe.await(AppVersionEvent.class, 5000);
        assertNotNull(offer);
        assertEquals(offered, offer.getRequest());
        // displayed is false when the update is only offered.
        assertFalse(offer.displayed);

        // A required update comes as 406 with the version in the error body.
        backend.setAppVersions("5.0.0", "5.0.0");
        EventBus.getDefault().post(new AppVersionHost());
        AppVersionEvent required = probe.await(AppVersionEvent.class, 5000);
        assertNotNull(required);
        assertTrue(required.displayed);
        // The required version is taken from the 406 error body, so it must be present.
        assertNotNull(required.version);

        backend.setAppVersions("4.13.0", "4.13.0");
        EventBus.getDefault().post(new AppVersionHost());
        // With nothing to report, neither an answer nor a failure arrives. The failure check waits
        // only 10 ms because the 500 ms wait before it already gave any answer time to come.
        assertNull(probe.await(AppVersionEvent.class, 500));
        assertNull(probe.await(AppVersionFailure.class, 10));
    }
}
