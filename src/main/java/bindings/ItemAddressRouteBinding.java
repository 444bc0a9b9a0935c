/*
 * Binds one point of a route list: its address text, the connector lines above and below it, and
 * an italic style for points between the first and the last. All four variables go through
 * setVariable, which stores the value, sets one shared dirty bit, notifies observers and requests
 * a rebind. executeBindings then rewrites every view from the current values, whichever variable
 * changed.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_address_route.xml:
 * one point of the toll planner (its text) and where it stands in the trip (first, last, with stops).
 */
public class ItemAddressRouteBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressText;
    @NonNull
    public final View lineUp;
    @NonNull
    public final View lineDown;
    @Nullable
    private Object mAddress;
    /**
     * These flags start false until set, and together they decide the connector visibility and the
     * typeface in executeBindings.
     */
    private boolean mIsFirst;
    private boolean mIsLast;
    private boolean mHasStops;
    private long mDirtyFlags = -1;

    public ItemAddressRouteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root row at 0, then the upper line, the text and the lower
        // line at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemAddressRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        lineUp = (View) bindings[1];
        lineUp.setTag(null);
        addressText = (TextView) bindings[2];
        addressText.setTag(null);
        lineDown = (View) bindings[3];
        lineDown.setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Boolean.TRUE.equals turns null or any non-Boolean value into false, so passing null
        // clears a flag.
        if (BR.address == variableId) { mAddress = variable; }
        else if (BR.isFirst == variableId) { mIsFirst = Boolean.TRUE.equals(variable); }
        else if (BR.isLast == variableId) { mIsLast = Boolean.TRUE.equals(variable); }
        else if (BR.hasStops == variableId) { mHasStops = Boolean.TRUE.equals(variable); }
        else return false;
        // This point is reached only for a known id; an unknown id returns false above without
        // flagging a rebind.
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
        // A null address clears the text; any other object is shown through its toString.
        addressText.setText(mAddress != null ? mAddress.toString() : null);
        // The line joining the points runs above every point but the first and below every one but the last.
        lineUp.setVisibility(mIsFirst ? View.INVISIBLE : View.VISIBLE);
        lineDown.setVisibility(mIsLast ? View.INVISIBLE : View.VISIBLE);
        // With hasStops true, a point that is neither first nor last is italic while the first and
        // last stay normal. Without stops, every point is normal.
        addressText.setTypeface(null, mHasStops && !mIsFirst && !mIsLast ? android.graphics.Typeface.ITALIC : android.graphics.Typeface.NORMAL);
    }
}
