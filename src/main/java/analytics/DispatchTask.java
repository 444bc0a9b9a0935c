package analytics;

import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.jalravo.ssa.R;

/**
 * The product list opened without a connection (kind 11): the user is told, shortly after the
 * screen shows, that nothing can be bought until the connection is back.
 */
public final class DispatchTask implements Runnable {
    public final ProductListActivity activity;
    public final int kind;

    public DispatchTask(ProductListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogHelper.showMessage(1, activity, activity.getString(R.string.scra_no_connection_message), activity.screenName);
    }
}
