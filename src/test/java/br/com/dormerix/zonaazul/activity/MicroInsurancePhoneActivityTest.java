/*
 * Drives the micro-insurance phone screen under Robolectric with a MicroInsurance extra whose
 * ticket's help is of type PHONE. It then calls requestAssistance twice on the same screen
 * instance. A short entry must show the error text, start nothing and leave the screen open. A
 * formatted full number must start WebViewActivity, finish the screen and set RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.dormerix.zonaazul.model.Help;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The micro-insurance assistance asks for a valid phone and opens the help with it. */
@RunWith(RobolectricTestRunner.class)
public class MicroInsurancePhoneActivityTest {

    @Test
    public void theHelpOpensWithAValidPhoneOnly() {
        // The extras a receipt sends when its ticket's help needs a phone number.
        MicroInsurance microInsurance = new MicroInsurance(new Ticket(new Help("PHONE", "https://help.example/assistance", true)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsurancePhoneActivity.class)
                .putExtra("microInsurance", microInsurance);
        // setup() drives the activity to resumed, so phoneInput and errorText are bound before the
        // test types into them.
        MicroInsurancePhoneActivity screen = Robolectric.buildActivity(MicroInsurancePhoneActivity.class, intent).setup().get();

        screen.phoneInput.setText("1234");
        screen.requestAssistance();
        assertEquals(View.VISIBLE, screen.errorText.getVisibility());
        // getNextStartedActivity pops the queue of started intents, so null here means the
        // rejected entry launched nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The punctuation in "(11) 98765-4321" must be dropped: the URL's phone parameter is
        // asserted as the eleven digits 11987654321.
        screen.phoneInput.setText("(11) 98765-4321");
        screen.requestAssistance();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("11987654321", Uri.parse(web.getStringExtra(WebViewActivity.ARG_URL)).getQueryParameter("phone"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
