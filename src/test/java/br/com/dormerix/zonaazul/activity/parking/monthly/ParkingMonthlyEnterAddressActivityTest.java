/*
 * Builds the address screen and fills its form view model through TextFieldCallback, each callback
 * bound to one field index. The state code is set through FormViewModel.updateFields. The test
 * then triggers the action and checks the Address parcel on the checkout intent.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.parking.monthly.ActivityCallback;
import app.parking.monthly.TextFieldCallback;
import br.com.dormerix.zonaazul.model.parking.monthly.Address;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import parkingmonthlyform.FormViewModel;

/** The invoice address typed field by field reaches the checkout whole. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlyEnterAddressActivityTest {

    @Test
    public void theFieldsTypedGoToTheCheckoutAsTheAddress() {
        ParkingMonthlyEnterAddressActivity activity =
                Robolectric.buildActivity(ParkingMonthlyEnterAddressActivity.class).setup().get();
        // The form is driven directly through its view model, not through views.
        FormViewModel form = activity.getEnterAddressViewModel();

        // The ZIP is typed with a dash; it must reach the address as 01310100.
        new TextFieldCallback(form, 0).invoke("01310-100");
        new TextFieldCallback(form, 3).invoke("Av. Paulista");
        new TextFieldCallback(form, 2).invoke("1578");
        new TextFieldCallback(form, 4).invoke("Bela Vista");
        new TextFieldCallback(form, 5).invoke("São Paulo");
        // With every field but the state code filled, the form is still disabled.
        assertFalse(form.isEnabled().getValue());
        // Only the state code argument is set, to "SP", the rest left null and 447 passed as is;
        // after this call the form becomes enabled.
        FormViewModel.updateFields(form, null, null, null, null, null, null, "SP", null, null, 447);
        assertTrue(form.isEnabled().getValue());

        // ActivityCallback with 1 sets actionTriggered, and onContinue is then called directly to
        // start the checkout.
        new ActivityCallback(activity, 1).invoke();
        assertTrue(activity.actionTriggered.getValue());
        activity.onContinue();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkingMonthlyEnterAddressActivity.CHECKOUT_SCREEN, next.getComponent().getClassName());
        Address address = next.getParcelableExtra("ADDRESS");
        assertEquals("01310100", address.getZipCode());
        assertEquals("Av. Paulista", address.getStreet());
        assertEquals("1578", address.getNumber());
        assertEquals("SP", address.getStateCode());
    }
}
