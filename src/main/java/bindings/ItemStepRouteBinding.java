/*
 * Binds one row of a planned route's toll list. Values come in only through setVariable, by BR id.
 * The toll object and the isFirst flag share dirty bit 0x2, and each change is announced and
 * queued for a rebind. executeBindings shows the plaza name and the fare, formatted by
 * CurrencyFormatter, for an ordinary toll row, and hides both views for the header row or when the
 * toll value is not a TollPlanner.Toll.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.TollPlanner;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;
import br.com.jalravo.ssa.BR;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_step_route.xml:
 * a toll of a planned route (its plaza and fare); as the list's header (isFirst) it shows the road
 * the route goes by in header_route, which the adapter fills.
 */
public class ItemStepRouteBinding extends ViewDataBinding {
    @NonNull
    public final TextView tollName;
    @NonNull
    public final TextView tollFare;
    /**
     * Kept untyped; executeBindings treats any value that is not a TollPlanner.Toll, including
     * null, as no toll.
     */
    @Nullable
    private Object mToll;
    private boolean mIsFirst;
    private long mDirtyFlags = -1;

    public ItemStepRouteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four tagged slots: index 1 is never read by this class, and indexes 2 and 3
        // hold the toll views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemStepRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        tollName = (TextView) bindings[2];
        tollName.setTag(null);
        tollFare = (TextView) bindings[3];
        tollFare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 marks invalidate-all, and setVariable uses 0x2 for both variables, so
        // executeBindings cannot tell them apart and redraws everything.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An isFirst value of null, or anything other than a true Boolean, reads as false because
        // only Boolean.TRUE matches.
        if (BR.toll == variableId) { mToll = variable; }
        else if (BR.isFirst == variableId) { mIsFirst = Boolean.TRUE.equals(variable); }
        else return false;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        TollPlanner.Toll toll = mToll instanceof TollPlanner.Toll ? (TollPlanner.Toll) mToll : null;
        // The header row carries the route, not a toll: only its road shows.
        tollName.setVisibility(mIsFirst || toll == null ? View.GONE : View.VISIBLE);
        tollFare.setVisibility(mIsFirst || toll == null ? View.GONE : View.VISIBLE);
        // Texts are written only for a real toll; on the header row, or with no toll, the views
        // keep their last text but stay hidden.
        if (toll != null) {
            tollName.setText(toll.getName());
            tollFare.setText(CurrencyFormatter.formatCurrency(toll.getFare(), false));
        }
    }
}
