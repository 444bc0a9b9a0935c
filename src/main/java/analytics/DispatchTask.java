package analytics;

import app.ui.adapter.BindingItemAdapter;
import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.jalravo.ssa.R;

/**
 * The product list opened without a connection (kind 11): the user is told, shortly after the
 * screen shows, that nothing can be bought until the connection is back. The card list's rows
 * (kind 12, on their adapter): a second after a card is bound, the screen's confirm button follows
 * the selection, which a single card takes by itself.
 */
public final class DispatchTask implements Runnable {
    public final ProductListActivity activity;
    public final BindingItemAdapter adapter;
    public final int kind;

    public DispatchTask(ProductListActivity activity, int kind) {
        this.activity = activity;
        this.adapter = null;
        this.kind = kind;
    }

    public DispatchTask(BindingItemAdapter adapter, int kind) {
        this.activity = null;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12) {
            ((SelectPaymentCardActivity) adapter.item).updateConfirmButton();
            return;
        }
        DialogHelper.showMessage(1, activity, activity.getString(R.string.scra_no_connection_message), activity.screenName);
    }
}
