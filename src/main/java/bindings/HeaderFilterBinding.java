package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/header_filter.xml: the
 * label of a combo's "all" row (variable 126), e.g. the tag statement's "Todos os veículos".
 */
public class HeaderFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Nullable
    private String mLabel;
    private long mDirtyFlags = -1;

    public HeaderFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.label = (TextView) root;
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
        if (BR.label != variableId) {
            return false;
        }
        mLabel = (String) variable;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        label.setText(mLabel);
    }
}
