/*
 * Steps the selected version on the vehicle model version screen forward or back, keeping
 * selectedIndex inside the list and calling updateSelection only when it moves. The adapter's item
 * must be that activity.
 */
package activity.base;

import android.view.View;

import app.ui.adapter.BindingItemAdapter;
import br.com.dormerix.zonaazul.activity.VehicleModelVersionActivity;

public final class VehicleModelVersionClickListener implements View.OnClickListener {
    public final int type;
    public final BindingItemAdapter adapter;

    public VehicleModelVersionClickListener(BindingItemAdapter bindingItemAdapter, int i) {
        this.type = i;
        this.adapter = bindingItemAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VehicleModelVersionActivity vehicleModelVersionActivity = (VehicleModelVersionActivity) this.adapter.item;
                // Type 0 moves forward but stops at the last item: with 3 items, index 2 stays 2.
                // With an empty list the bound is -1, so nothing moves.
                if (vehicleModelVersionActivity.selectedIndex < vehicleModelVersionActivity.items.size() - 1) {
                    vehicleModelVersionActivity.selectedIndex++;
                    vehicleModelVersionActivity.updateSelection();
                    return;
                }
                return;
            default:
                VehicleModelVersionActivity vehicleModelVersionActivity2 = (VehicleModelVersionActivity) this.adapter.item;
                int i = vehicleModelVersionActivity2.selectedIndex;
                // Any other type moves back, stopping at 0.
                if (i > 0) {
                    vehicleModelVersionActivity2.selectedIndex = i - 1;
                    vehicleModelVersionActivity2.updateSelection();
                    return;
                }
                return;
        }
    }
}
