/*
 * Binds a money input field to a maximum length and applies it to the edit text with room added
 * for the display separators. Setting the length marks dirty bit 0x1, notifies the property and
 * schedules a rebind; the everything bit 0x2 comes from invalidateAll.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/component_money.xml. */
public class MoneyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText input;
    @Nullable
    private Integer mMaxLength;
    private long mDirtyFlags = -1;

    public MoneyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two tagged views: the root layout at index 0 and the edit text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private MoneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.input = (AppCompatEditText) bindings[1];
        this.input.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The value counts digits only; executeBindings adds two characters for the separators.
     */
    public void setMaxLength(@Nullable Integer maxLength) {
        this.mMaxLength = maxLength;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.maxLength);
        super.requestRebind();
    }

    @Nullable
    public Integer getMaxLength() {
        return mMaxLength;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use to write them.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.maxLength == variableId) { setMaxLength((Integer) variable); return true; }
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
        // Both the first bind and every setMaxLength pass the 0x3 mask. When the length is null
        // nothing is applied, so any earlier limit on the field stays in force.
        if ((dirtyFlags & 0x3L) != 0 && mMaxLength != null) {
            // The field shows the separators too: six digits take "1.234,56", eight characters.
            TextViewBindingAdapter.setMaxLength(input, mMaxLength + 2);
        }
    }
}
