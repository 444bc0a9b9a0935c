/*
 * Opens the report landing screen as the taxes hub's route does, taps the request button, and
 * expects a browser view intent for the report's order page.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import br.com.dormerix.zonaazul.ScreenText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vehicle history report landing: its button opens the report's order page. */
@RunWith(RobolectricTestRunner.class)
public class CheckPriceActivityTest {

    @Test
    public void theRequestButtonOpensTheReportPage() {
        // As the taxes hub's CHECKPRICE route opens it (Navigator).
        Bundle route = new Bundle();
        // The route is passed under the routeNotification extra with TOTAL_DEBTS false, as the
        // screen receives it from the hub.
        route.putBoolean("TOTAL_DEBTS", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPriceActivity.class).putExtra("routeNotification", route);
        CheckPriceActivity screen = Robolectric.buildActivity(CheckPriceActivity.class, intent).setup().get();

        assertTrue(ScreenText.click(screen, "Solicitar relatório"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The button must hand off to a view intent instead of opening an in-app screen.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.vehicle-check.example/servicos/consulta_restricoes", opened.getDataString());
    }
}
