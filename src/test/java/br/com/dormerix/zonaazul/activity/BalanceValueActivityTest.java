package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import br.com.jalravo.ssa.R;

/** The product list asks for another value of balance (request 121): the typed reais come back as "total". */
@RunWith(RobolectricTestRunner.class)
public class BalanceValueActivityTest {

    @Test
    public void theTypedValueGoesBackAsTheTotal() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, BalanceValueActivity.class), 121);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<BalanceValueActivity> controller = Robolectric.buildActivity(BalanceValueActivity.class, started);
        shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        BalanceValueActivity screen = controller.setup().get();

        ((EditText) screen.findViewById(R.id.balance_value_input)).setText("25,50");
        screen.findViewById(R.id.balance_value_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(25.5f, shadowOf(screen).getResultIntent().getFloatExtra("total", 0f), 0.001f);
    }
}
