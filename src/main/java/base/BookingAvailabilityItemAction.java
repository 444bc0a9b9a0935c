package base;

import android.content.DialogInterface;

import br.com.dormerix.zonaazul.activity.ProductListActivity;

/**
 * The OK of the product list's refused-card dialog (kind 2): the payment methods open again for
 * the chosen product.
 */
public final class BookingAvailabilityItemAction implements DialogInterface.OnClickListener {
    public final ProductListActivity activity;
    public final int kind;

    public BookingAvailabilityItemAction(ProductListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openPaymentMethodSelect(activity.selectedProduct, null, 303);
    }
}
