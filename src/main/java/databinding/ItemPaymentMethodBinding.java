/*
 * Binds one payment-type row's title from a PaymentTypeItem. setVariable with id 165 stores the
 * item, sets bit 0x1 and schedules a rebind; invalidateAll sets 0x2. executeBindings chooses the
 * text on each pass, preferring the item's title and falling back to its type.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.PaymentTypeItem;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_payment_method.xml:
 * a payment type's title (variable 165; 207, a new section's first row, changes nothing shown).
 */
public class ItemPaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @Nullable
    protected PaymentTypeItem mItem;
    private long mDirtyFlags = -1;

    public ItemPaymentMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root and slot 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemPaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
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
        if (variableId == 165) {
            // A value that is not a PaymentTypeItem fails this cast with ClassCastException.
            this.mItem = (PaymentTypeItem) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
            requestRebind();
            return true;
        }
        // Accepted with true but with no rebind; every other id returns false.
        return variableId == 207;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null item gives null text. An item whose getTitle() is null shows getType() instead,
        // which may itself be null.
        title.setText(mItem == null ? null : mItem.getTitle() != null ? mItem.getTitle() : mItem.getType());
    }
}
