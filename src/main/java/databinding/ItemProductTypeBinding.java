/*
 * Holds the product-type row's titleText and one ProductType variable with the usual dirty-flag
 * cycle. setProductType, called directly or via setVariable with BR.productType, stores the value,
 * sets bit 0x1 and schedules a rebind; invalidateAll sets 0x2. A pass clears the flags and writes
 * nothing, so titleText keeps whatever text it already has.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.ProductType;

/** Written by hand the way the data-binding compiler generates it, for layout/item_product_type.xml. */
public class ItemProductTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @Nullable
    protected ProductType mProductType;
    private long mDirtyFlags = -1;

    public ItemProductTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root and slot 1 is titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemProductTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (br.com.jalravo.ssa.BR.productType == variableId) {
            // A value of another type under this id fails the cast with ClassCastException.
            setProductType((ProductType) variable);
            return true;
        }
        return false;
    }

    public void setProductType(@Nullable ProductType productType) {
        this.mProductType = productType;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Nullable
    public ProductType getProductType() {
        // Returns the last value stored, or null until a product type is set.
        return mProductType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing every bit is what makes hasPendingBindings return false after the pass.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
