/*
 * Binds one dropdown row's label to a FieldPropertyChoice item. setItem stores the item, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then writes the item's label, or null text
 * when no item is set. The constructor's invalidateAll sets bit 0x2, so the first pass runs before
 * any item is given and leaves the label null.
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
import br.com.jalravo.typeform.FieldPropertyChoice;

/** Written by hand the way the data-binding compiler generates it, for layout/item_typeform_dropdown.xml. */
public class TypeformDropdownItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @Nullable
    private FieldPropertyChoice mItem;
    private long mDirtyFlags = -1;

    public TypeformDropdownItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 views are mapped: index 0 is the root LinearLayout and 1 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TypeformDropdownItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable FieldPropertyChoice item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public FieldPropertyChoice getItem() {
        return mItem;
    }

    @Override
    public void invalidateAll() {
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
        // A variable of another type throws ClassCastException here. A null clears the label on
        // the next pass.
        if (BR.item == variableId) { setItem((FieldPropertyChoice) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so an item set during the pass triggers
        // another rebind.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Example: a row reused with setItem(other) gets bit 0x1, and 0x1 & 0x3 is nonzero, so the
        // label is rewritten from the new item.
        if ((dirtyFlags & 0x3L) != 0) {
            labelText.setText(mItem != null ? mItem.getLabel() : null);
        }
    }
}
