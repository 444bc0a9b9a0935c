/*
 * Binds a text input component to two values: a subtitle shown in a text view and an optional
 * maximum length for the TextInputEditText. setSubtitle marks bit 0x1 and setMaxLength bit 0x2,
 * each notifying observers and scheduling a rebind; invalidateAll uses 0x4. executeBindings
 * applies each value when its own bit or the full bit is set. The action button is exposed for
 * callers and gets nothing from this binding.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;
import com.google.android.material.textfield.TextInputEditText;

/** Written by hand the way the data-binding compiler generates it, for layout/component_custom_masked_text.xml. */
public class CustomMaskedTextBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final Button actionButton;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private String mSubtitle;
    /**
     * Boxed so that null means no limit is applied from this binding.
     */
    @Nullable
    private Integer mMaxLength;
    private long mDirtyFlags = -1;

    public CustomMaskedTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CustomMaskedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.input = (TextInputEditText) bindings[1];
        this.input.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * Setting null later leaves whatever limit the input already has, because executeBindings
     * skips a null length.
     */
    public void setMaxLength(@Nullable Integer maxLength) {
        this.mMaxLength = maxLength;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.maxLength);
        super.requestRebind();
    }

    @Nullable
    public Integer getMaxLength() {
        return mMaxLength;
    }

    @Override
    public void invalidateAll() {
        // 0x4 is the full bit, kept above the two variable bits.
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
        if (BR.subtitle == variableId) { setSubtitle((String) variable); return true; }
        // A value that is not an Integer, such as a Long, throws ClassCastException on the cast.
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
        // 0x5 is the subtitle bit 0x1 plus the full bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView3.setText(mSubtitle);
        }
        // 0x6 is the max-length bit 0x2 plus the full bit 0x4. Example: setMaxLength(11) alone
        // leaves the flags at 0x2, so only this block runs and the input is limited to 11
        // characters.
        if ((dirtyFlags & 0x6L) != 0) {
            if (mMaxLength != null) androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(input, mMaxLength);
        }
    }
}
