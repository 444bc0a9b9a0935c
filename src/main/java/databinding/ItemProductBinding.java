/*
 * Binds one product row, showing its value formatted as currency. setProduct, called directly or
 * via setVariable with BR.product, stores the product, sets bit 0x1 and schedules a rebind.
 * invalidateAll sets 0x2 so a pass runs even before a product is set. executeBindings formats the
 * value on every pass.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Product;

/** Written by hand the way the data-binding compiler generates it, for layout/item_product.xml. */
public class ItemProductBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueText;
    @Nullable
    protected Product mProduct;
    private long mDirtyFlags = -1;

    public ItemProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root and slot 1 is valueText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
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
        if (br.com.jalravo.ssa.BR.product == variableId) {
            // A value of another type under this id fails the cast with ClassCastException.
            setProduct((Product) variable);
            return true;
        }
        return false;
    }

    public void setProduct(@Nullable Product product) {
        this.mProduct = product;
        // OR-ing keeps a pending 0x2 full-refresh bit.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Nullable
    public Product getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null product or a null value clears the text without reaching the formatter; otherwise
        // the text is exactly CurrencyFormatter.formatCurrency(value, false).
        valueText.setText(mProduct == null || mProduct.getValue() == null ? null : br.com.dormerix.zonaazul.utils.CurrencyFormatter.formatCurrency(mProduct.getValue(), false));
    }
}
