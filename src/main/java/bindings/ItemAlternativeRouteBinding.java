/*
 * Keeps the route object for one list row and returns it through getRoute. setVariable accepts
 * only the route id, stores the object, marks it dirty, notifies observers and requests a rebind.
 * The rebind pass writes nothing to the views and only clears the flags.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_alternative_route.xml:
 * one route of the toll planner; its adapter fills the number, the total and the detail by id.
 */
public class ItemAlternativeRouteBinding extends ViewDataBinding {
    @Nullable
    private Object mRoute;
    /**
     * 0x2 marks a new route and 0x1 a full rebind; executeBindings clears both.
     */
    private long mDirtyFlags = -1;

    public ItemAlternativeRouteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, the root row, which is the only view captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemAlternativeRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public Object getRoute() {
        return mRoute;
    }

    @Override
    public void invalidateAll() {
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
        // Any other id is refused with false and leaves the stored route and the flags unchanged.
        if (BR.route != variableId) return false;
        mRoute = variable;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.route);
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
    }
}
