/*
 * Starts the monthly credential details screen for credential 1 against a local backend stub with
 * a freshly signed-up user. It waits until the plan and payment history texts show, then taps
 * "Ajuda" and checks that the page started next has a URL carrying the monthly parking help
 * section. The stub is started before the test and stopped after it.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A monthly credential's details, opened with its "credentialId": the plan's tool bar and its help. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlyCredentialDetailsActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        // Frames advance only when the test moves the clock, so setup never waits on an animation
        // that keeps running.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void thePlansHelpOpensTheMonthlyParkingHelp() throws Exception {
        // The id goes in as a long under "credentialId", the same key and type the dashboard test
        // reads with getLongExtra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCredentialDetailsActivity.class).putExtra("credentialId", 1L);
        ParkingMonthlyCredentialDetailsActivity screen = Robolectric.buildActivity(ParkingMonthlyCredentialDetailsActivity.class, start).setup().get();
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).containsAll(java.util.List.of("Plano e Pagamento", "Histórico de pagamentos"))));
        assertTrue(ScreenText.click(screen, "Ajuda"));
        // If the tap starts no activity, this intent is null and the line fails with an exception
        // rather than an assertion.
        String url = shadowOf(screen).getNextStartedActivity().getStringExtra(WebViewActivity.ARG_URL);
        // The URL doubles as the assertion message, so a failure shows the address that was
        // actually built.
        assertTrue(url, url.contains("section=MONTHLY_PARKING"));
    }
}
