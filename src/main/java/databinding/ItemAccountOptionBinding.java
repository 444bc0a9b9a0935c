/*
 * Binds one account-option row, showing the value of its KeyValue item in titleText. setItem,
 * called directly or via setVariable with BR.item, stores the item, sets bit 0x1 and schedules a
 * rebind, and executeBindings then writes the text. The constructor's invalidateAll sets bit 0x2
 * so a first pass runs; if no item has been set by then, the text is cleared.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.KeyValue;

/** Written by hand the way the data-binding compiler generates it, for layout/item_account_option.xml. */
public class ItemAccountOptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @Nullable
    protected KeyValue mItem;
    private long mDirtyFlags = -1;

    public ItemAccountOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root and slot 1 is titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemAccountOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Other ids return false, telling the caller this layout does not declare them.
        if (br.com.jalravo.ssa.BR.item == variableId) {
            setItem((KeyValue) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable KeyValue item) {
        this.mItem = item;
        // OR-ing keeps a pending full-refresh bit 0x2 if one is already set.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Nullable
    public KeyValue getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Shows getValue of the item; a null item passes null, which TextView shows as empty text.
        titleText.setText(mItem == null ? null : mItem.getValue());
    }
}
