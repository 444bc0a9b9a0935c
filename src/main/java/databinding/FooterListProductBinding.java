/*
 * Binds the product list footer, whose one button shows a label string. setLabel, or setVariable
 * with the label id, stores the text, sets a dirty bit and requests a rebind. The next pass then
 * writes the text to the button.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/footer_list_product.xml. */
public class FooterListProductBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @Nullable
    protected String mLabel;
    /**
     * Dirty bits are 0x1 label and 0x2 invalidate-all.
     */
    private long mDirtyFlags = -1;

    public FooterListProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FooterListProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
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
        // A non-String value fails the cast with ClassCastException.
        if (br.com.jalravo.ssa.BR.label == variableId) {
            setLabel((String) variable);
            return true;
        }
        return false;
    }

    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        // No property-change notification is sent here; the setter only sets the bit and requests
        // the rebind.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, so the button text is rewritten on every pass
        // whichever bit was set; a null label empties it.
        synchronized (this) { mDirtyFlags = 0; }
        button.setText(mLabel);
    }
}
