/*
 * Builds the purchase dialog from a product, a payment method, a quantity, a fee and a coupon. The
 * test confirms the dialog and reads the order and the method id out of the result intent.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.jalravo.ssa.R;

/** The purchase sheet builds the order of the product and method and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyDialogTest {

    /**
     * Product 4 is priced 10, with quantity 2, fee 20 and coupon CAD. The method comes from the
     * caller so the test can set its id.
     */
    private Intent intent(PaymentMethod method) {
        Product product = new Product();
        product.setId(4L);
        product.setValue(10f);
        return new Intent(RuntimeEnvironment.getApplication(), ProductBuyDialog.class)
                .putExtra("product", product)
                .putExtra("paymentMethod", method)
                .putExtra("quantity", 2)
                .putExtra("fee", 20f)
                .putExtra("coupon", "CAD");
    }

    @Test
    public void confirmingHandsTheOrderBack() {
        PaymentMethod method = new PaymentMethod();
        method.setId(5L);
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent(method)).setup().get();

        Button confirm = dialog.findViewById(R.id.product_buy_confirm);
        confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        ProductOrder order = result.getParcelableExtra("productOrder");
        // Each order field is expected to map back to one extra: the id comes from the product,
        // units from the quantity and type from the coupon. The total is asserted as 20.
        assertEquals(Long.valueOf(4L), order.id);
        assertEquals(Float.valueOf(20f), order.total);
        assertEquals(Integer.valueOf(2), order.units);
        assertEquals("CAD", order.type);
        // The method id travels as its own long extra beside the order. The 0 default keeps a
        // missing extra from passing.
        assertEquals(5L, result.getLongExtra("methodId", 0L));
    }
}
