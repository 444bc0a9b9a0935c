/*
 * Binds the included line-chart layout: a FrameLayout root holding one LineChart, which callers
 * reach through lineChart to fill and style. With no variables and no observed fields, a binding
 * pass does nothing beyond clearing the dirty flag that invalidateAll sets.
 */
package qc;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.LineChart;

/** Written by hand the way the data-binding compiler generates it, for layout/layout_line_chart.xml. */
public class LayoutLineChartBinding extends ViewDataBinding {
    @NonNull
    public final LineChart lineChart;
    private long mDirtyFlags = -1;

    public LayoutLineChartBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two views are mapped: the root at index 0 and the chart at index 1.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private LayoutLineChartBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always answers false.
        super(component, root, 0);
        this.lineChart = (LineChart) bindings[1];
        this.lineChart.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // With no child bindings, the dirty flag alone decides.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
