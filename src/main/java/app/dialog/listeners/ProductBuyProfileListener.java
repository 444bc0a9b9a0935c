/*
 * Reacts when the user picks a payment profile in the product purchase dialog. It stores the
 * choice on the dialog and decides whether a purchase can go ahead. If not, it disables the buy
 * button. If so, it builds the product order, puts it and the payment method id into the dialog's
 * intent, then submits and finishes the payment.
 */
package app.dialog.listeners;

import android.view.View;

import activity.base.BaseActivity4;

import app.ui2.ItemSelectedListener;

import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.model.PaymentProfile;
import br.com.dormerix.zonaazul.model.Product;

public final class ProductBuyProfileListener implements ItemSelectedListener {

    public final ProductBuyDialog dialog;
    public final int quantity;
    public final float fee;

    public ProductBuyProfileListener(ProductBuyDialog dialog, int quantity, float fee) {
        this.dialog = dialog;
        this.quantity = quantity;
        this.fee = fee;
    }

    @Override
    public void onItemSelected(View view, br.com.dormerix.zonaazul.model.Comparable item) {
        PaymentProfile profile = (PaymentProfile) item;
        dialog.selectedProfile = profile;
        // The check does not care about letter case and allows for no profile: a null selection is
        // never counted as business.
        final boolean business = ((profile != null) && "BUSINESS".equalsIgnoreCase(profile.getType()));
        final boolean hasFunds = (dialog.extend != null && Boolean.TRUE.equals(dialog.extend.getHasFunds()));
        // The button is disabled only when there are no funds and either no payment method is set,
        // or the method is invalid and the profile is not business. With no funds, a business
        // profile and an invalid method, the order goes ahead. With no funds and no method, the
        // button is disabled even for a business profile.
        if (!hasFunds && (dialog.paymentMethod == null || !dialog.isValidMethod(dialog.paymentMethod) && !business)) {
            dialog.updateButtonState(false);
        } else {
            // A business profile supplies its own product and payment method id. Otherwise the
            // dialog's product is used with the selected method's id, which is null when funds
            // exist but no method is set.
            final Product product = business ? dialog.selectedProfile.getProduct() : dialog.product;
            final Long methodId = business ? dialog.selectedProfile.getPaymentMethodId() : (dialog.paymentMethod != null ? Long.valueOf(dialog.paymentMethod.getId()) : null);
            dialog.productOrder = BaseActivity4.createProductOrder(product, quantity, fee, null, dialog.coupon);
            // Both extras are written before submitOrder and finishPayment, so those calls see the
            // intent already filled in.
            dialog.getIntent().putExtra("productOrder", dialog.productOrder);
            dialog.getIntent().putExtra("methodId", methodId);
            dialog.submitOrder(null, null);
            dialog.finishPayment();
        }
    }

}
