package callback;

import android.location.Location;

import br.com.dormerix.zonaazul.activity.ProductListActivity;
import geo.LocationCallback;

/**
 * The product list's location answer (kind 2). A fix comes to the screen as a
 * LocationReceivedEvent; without one the checkout is shown as it stands.
 */
public final class Constants implements LocationCallback {
    public final ProductListActivity activity;
    public final int kind;

    public Constants(ProductListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            activity.updateCheckoutUi();
        }
    }
}
