/*
 * Binds the fuel-control chart screen, whose root LinearLayout includes a toolbar layout and a
 * line-chart layout, as a binding that owns both child bindings. It declares no variables and
 * reacts to no field changes, so its work is forwarding: invalidation, pending-binding checks, the
 * lifecycle owner and execution all pass down to both children. Its own dirty flag only marks that
 * a binding pass is due.
 */
package qc;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.R;
import databinding.LayoutToolbarBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_fuel_control_chart.xml. */
public class FuelControlChartBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding toolbarView;
    @NonNull
    public final LayoutLineChartBinding chartView;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit inside view 0, the root, and land in binding slots 1 and 2, which the
        // private constructor casts back to their binding types.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar", "layout_line_chart"}, new int[] {1, 2},
                new int[] {R.layout.layout_toolbar, R.layout.layout_line_chart});
    }

    public FuelControlChartBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, null));
    }

    private FuelControlChartBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 2);
        this.toolbarView = (LayoutToolbarBinding) bindings[1];
        // Registers each child as contained in this binding, so the child binds together with it.
        setContainedBinding(this.toolbarView);
        this.chartView = (LayoutLineChartBinding) bindings[2];
        setContainedBinding(this.chartView);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The children are invalidated as well, so this one requestRebind covers all three
        // bindings.
        synchronized (this) { mDirtyFlags = 0x1L; }
        toolbarView.invalidateAll();
        chartView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending when this binding or either child still has work.
        return toolbarView.hasPendingBindings() || chartView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarView.setLifecycleOwner(lifecycleOwner);
        chartView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll sets it with, before the
        // children execute.
        synchronized (this) { mDirtyFlags = 0; }
        executeBindingsOn(toolbarView);
        executeBindingsOn(chartView);
    }
}
