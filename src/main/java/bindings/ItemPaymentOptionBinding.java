/*
 * Fills a payment-option row with two texts from a PaymentOption: the payment type in the first
 * TextView and the display total in the second. The item arrives through setItem or setVariable,
 * which set bit 0x1 and request a rebind. executeBindings snapshots and clears the flags, then
 * updates both texts together whenever bit 0x1 or the invalidate-all bit 0x2 is present.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.PaymentOption;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_payment_option.xml. */
public class ItemPaymentOptionBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private PaymentOption mItem;
    private long mDirtyFlags = -1;

    public ItemPaymentOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: index 0 is the root LinearLayout, and indexes 1 and 2 are the two
        // TextViews assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemPaymentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable PaymentOption item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public PaymentOption getItem() {
        return mItem;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the 0x2 that the constructor sets.
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) { setItem((PaymentOption) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Example: a fresh binding holds flags 0x2, and after setItem they are 0x3; since 0x3 &
        // 0x3 is nonzero, both texts are written in one pass.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setText(mItem != null ? mItem.getPaymentType() : null);
            // A null item empties both views, so a recycled row never keeps the previous total.
            mboundView2.setText(mItem != null ? mItem.getTotalDisplay() : null);
        }
    }
}
