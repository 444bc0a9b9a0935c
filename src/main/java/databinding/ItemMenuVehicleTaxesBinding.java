/*
 * Binds the vehicle-taxes menu item's title from a SubmenuDashboard. It finds its TextView with
 * findViewById on the root instead of through mapBindings. setVariable with BR.dashboard stores
 * the value, sets bit 0x1 and schedules a rebind, and executeBindings then writes the title.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/item_menu_vehicle_taxes.xml: the service's title. */
public class ItemMenuVehicleTaxesBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @Nullable
    private SubmenuDashboard mDashboard;
    private long mDirtyFlags = -1;

    public ItemMenuVehicleTaxesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The view is looked up by id, so it carries no binding tag; only the root's tag is
        // cleared.
        this.title = root.findViewById(R.id.menu_vehicle_taxes_title);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 marks a full refresh, one bit above the dashboard bit 0x1.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused before anything is stored or flagged.
        if (BR.dashboard != variableId) {
            return false;
        }
        mDashboard = (SubmenuDashboard) variable;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null dashboard clears the title.
        title.setText(mDashboard != null ? mDashboard.getTitle() : null);
    }
}
