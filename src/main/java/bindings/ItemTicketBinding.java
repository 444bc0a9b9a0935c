/*
 * Holds a fine object and a last-row flag for a ticket list row. Both setters store the value, set
 * their own dirty bit, announce the property and request a rebind, and setVariable routes each BR
 * id to its setter. Rebinding only clears the bits and writes to no view, so the values can be
 * read only through the getters.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_ticket.xml. */
public class ItemTicketBinding extends ViewDataBinding {
    @Nullable
    private Object mFine;
    private boolean mLast;
    /**
     * Bit 0x1 marks fine, 0x2 marks last and 0x4 marks invalidate-all; the constructor overwrites
     * the -1 start value.
     */
    private long mDirtyFlags = -1;

    public ItemTicketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root LinearLayout is tagged, which gives a one-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFine(@Nullable Object fine) {
        this.mFine = fine;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.fine);
        super.requestRebind();
    }

    @Nullable
    public Object getFine() {
        return mFine;
    }

    public void setLast(boolean last) {
        this.mLast = last;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.last);
        super.requestRebind();
    }

    public boolean getLast() {
        return mLast;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fine == variableId) { setFine((Object) variable); return true; }
        // The value is unboxed into setLast's boolean parameter, so null throws a
        // NullPointerException and a non-Boolean fails the cast.
        if (BR.last == variableId) { setLast((Boolean) variable); return true; }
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
