/*
 * Checks two payment-side models. An Order with its nested PaymentMethod is written into an
 * Intent's parcel and read back field by field. TotalPagesLambda is asked how many pager pages a
 * CredentialsLoaded gives. The parcel steps reproduce what happens when an intent crosses to
 * another screen, so any Order field that does not survive the parcel comes back null or wrong
 * here.
 */
package br.com.dormerix.zonaazul.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import app.parking.monthly.TotalPagesLambda;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentModelsTest {

    /** A pending order goes to the payment screens as the "pendingOrder" extra of an intent. */
    @Test
    public void pendingOrderCrossesAnIntentWithItsPaymentMethod() {
        PaymentMethod method = new PaymentMethod();
        method.setId(7L);
        method.setWallet("GOOGLEPAY");
        Order order = new Order();
        order.setId(42L);
        order.setStatus("PAYMENT_PENDING");
        order.setPaymentType("PIX");
        order.setTotal(12.5f);
        order.setPaymentMethod(method);

        Intent sent = new Intent().putExtra("pendingOrder", order);
        // The whole intent, extras included, is written to a fresh parcel; the position is reset
        // to 0 before reading, or createFromParcel would start at the end of the written data.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once the new intent has been built from it.
        parcel.recycle();
        // Without a class loader set for the extras, the bundle could not find the Order class
        // when the extra is unparcelled.
        received.setExtrasClassLoader(Order.class.getClassLoader());

        // The typed form of getParcelableExtra returns the Order already cast.
        Order read = received.getParcelableExtra("pendingOrder", Order.class);
        // The getters return boxed values, so the expected values are boxed too and assertEquals
        // compares equal objects.
        assertEquals(Long.valueOf(42L), read.getId());
        assertEquals("PAYMENT_PENDING", read.getStatus());
        assertEquals("PIX", read.getPaymentType());
        assertEquals(Float.valueOf(12.5f), read.getTotal());
        assertEquals(Long.valueOf(7L), read.getPaymentMethod().getId());
        assertEquals("GOOGLEPAY", read.getPaymentMethod().getWallet());
    }

    /** The monthly parking pager has a page per credential, and one page when there is none. */
    @Test
    public void credentialsPagerCountsAPagePerCredentialAndNeverZero() {
        Gson gson = new Gson();
        // Gson fills only the ids; two entries should give two pages.
        CredentialsLoaded two = gson.fromJson("{\"credentials\":[{\"id\":1},{\"id\":2}]}", CredentialsLoaded.class);
        CredentialsLoaded none = gson.fromJson("{\"credentials\":[]}", CredentialsLoaded.class);

        assertEquals(2, new TotalPagesLambda(two, 0).invoke());
        assertEquals(1, new TotalPagesLambda(none, 0).invoke());
        // A null CredentialsLoaded is counted like an empty list: one page, not zero.
        assertEquals(1, new TotalPagesLambda(null, 0).invoke());
    }
}
