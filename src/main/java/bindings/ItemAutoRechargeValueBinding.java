package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_auto_recharge_value.xml. */
public class ItemAutoRechargeValueBinding extends ViewDataBinding {
    @Nullable
    private Object mRechargeValue;
    @Nullable
    private Object mSelected;
    private long mDirtyFlags = -1;

    public ItemAutoRechargeValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemAutoRechargeValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setRechargeValue(@Nullable Object rechargeValue) {
        this.mRechargeValue = rechargeValue;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.rechargeValue);
        super.requestRebind();
    }

    @Nullable
    public Object getRechargeValue() {
        return mRechargeValue;
    }

    public void setSelected(@Nullable Object selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public Object getSelected() {
        return mSelected;
    }

    @Override
    public void invalidateAll() {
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
        if (BR.rechargeValue == variableId) { setRechargeValue((Object) variable); return true; }
        if (BR.selected == variableId) { setSelected((Object) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
