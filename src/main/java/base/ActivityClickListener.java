package base;

import android.view.View;

import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.utils.ConnectionUtils;

/**
 * The product list's buttons, by kind: 0 help, 1 the location warning (asks for the location
 * permission), 2 the inbox and 3 the pending order's card (both open the pending order).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final ProductListActivity activity;
    public final int kind;

    public ActivityClickListener(ProductListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.openHelp();
                break;
            case 1:
                ConnectionUtils.requestPermissions(activity, ConnectionUtils.PERMISSIONS);
                break;
            default:
                activity.openPendingOrder();
                break;
        }
    }
}
