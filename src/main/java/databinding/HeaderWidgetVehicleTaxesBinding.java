/*
 * Binds the vehicle-taxes header layout, passing its single dashboard variable to a
 * HeaderTaxesDashboard widget. setDashboard, called directly or through setVariable with
 * BR.dashboard, stores the value, sets bit 0x1 and schedules a rebind. executeBindings then hands
 * the stored dashboard, null included, to the widget. invalidateAll sets bit 0x2 so a full pass
 * runs even when no variable has been set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard;

/** Written by hand the way the data-binding compiler generates it, for layout/header_widget_vehicle_taxes.xml. */
public class HeaderWidgetVehicleTaxesBinding extends ViewDataBinding {
    @NonNull
    public final HeaderTaxesDashboard headerWidget;
    @Nullable
    protected SubmenuDashboard mDashboard;
    private long mDirtyFlags = -1;

    public HeaderWidgetVehicleTaxesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the LinearLayout root and 1 is the header widget.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HeaderWidgetVehicleTaxesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerWidget = (HeaderTaxesDashboard) bindings[1];
        this.headerWidget.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 belongs to the dashboard variable, so the next bit marks a full refresh.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value under this id that is not a SubmenuDashboard fails the cast with
        // ClassCastException.
        if (br.com.jalravo.ssa.BR.dashboard == variableId) {
            setDashboard((SubmenuDashboard) variable);
            return true;
        }
        return false;
    }

    public void setDashboard(@Nullable SubmenuDashboard dashboard) {
        this.mDashboard = dashboard;
        // Setting the same dashboard twice still dirties the binding and schedules another pass.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Nullable
    public SubmenuDashboard getDashboard() {
        return mDashboard;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Runs on every pass whichever bit was set, so the widget always receives the current
        // mDashboard.
        headerWidget.setDashboard(mDashboard);
    }
}
