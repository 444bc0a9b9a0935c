package base;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.clicks.FooterClickListener;
import app.clicks.ItemClickListener;
import app.clicks.SectionItem;
import app.sheets.BuyBlockedListener;
import br.com.dormerix.zonaazul.activity.BalanceValueActivity;
import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.activity.RedeemCodeActivity;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductType;
import br.com.dormerix.zonaazul.utils.ViewUtils;

/**
 * The product list's answers, by kind: 0 the closed error of a request (the screen's own
 * onRequestErrorDismissed), 1 a product type picked from the types a refused list offers (the
 * products of that type load), 2 a product picked (bought with its preferred method, else the
 * payment methods open), 3 the list's footer (another value of balance, or a gift card to redeem),
 * 4 the blocked-purchase sheet closed by its button (the pending order opens), 6 the closed error
 * of the fuel products (the screen leaves), 5 Google Pay's availability (the promotion sheet shows when it can pay).
 */
public final class ActivityActionListener implements DialogInterface.OnDismissListener, ItemClickListener,
        FooterClickListener, BuyBlockedListener, ViewUtils.WalletAvailabilityListener {
    public final ProductListActivity activity;
    public final int kind;

    public ActivityActionListener(ProductListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 6) {
            activity.finish();
        } else {
            activity.onRequestErrorDismissed();
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        if (kind == 1) {
            activity.productTypeValue = ((ProductType) item).getValue();
            activity.binding.loadingView.show();
            activity.requestProducts();
            return;
        }
        Product product = (Product) item;
        activity.selectedProduct = product;
        if (product.getPreferredPaymentMethod() != null) {
            activity.buyWithPreferredMethod();
        } else {
            activity.openPaymentMethodSelect(product, null, 303);
        }
    }

    @Override
    public void onFooterClick(View view, SectionItem section, int position) {
        // A balance purchase asks for another value (its total comes back under 121); the other
        // lists redeem a gift card (a redeemed card comes back under 340).
        if ("BALANCE".equals(activity.paymentType)) {
            activity.startActivityForResult(new Intent(activity, BalanceValueActivity.class), 121);
        } else {
            activity.startActivityForResult(new Intent(activity, RedeemCodeActivity.class), 340);
        }
        activity.applyForwardTransition();
    }

    @Override
    public void onDismiss(boolean confirmed) {
        if (confirmed) {
            activity.openPendingOrder();
        }
    }

    /** Kind 5: Google Pay can pay here, so the list offers it (the promotion sheet). */
    @Override
    public void onAvailability(boolean available) {
        if (available && activity.promotionSheet != null) {
            activity.promotionSheet.show();
        }
    }
}
