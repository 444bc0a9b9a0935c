/*
 * Shows one automatic-recharge amount as currency text with a filled or hollow marker that tells
 * whether it is the chosen amount. The option and the chosen value come in through their setters
 * or setVariable, each of which sets its own dirty bit and requests a rebind. executeBindings
 * recomputes the text from both values on every pass.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.RechargeOption;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_auto_recharge_value.xml. */
public class ItemAutoRechargeValueBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueText;
    @Nullable
    private Object mRechargeValue;
    @Nullable
    private Object mSelected;
    /**
     * The bits are 0x1 for the option, 0x2 for the selection and 0x4 for a full rebind; the pass
     * ignores which bit is set.
     */
    private long mDirtyFlags = -1;

    public ItemAutoRechargeValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root row at 0 and the value text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemAutoRechargeValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        valueText = (TextView) bindings[1];
        valueText.setTag(null);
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
        // A recharge option shows its value, marked when it is the one selected.
        Float value = mRechargeValue instanceof RechargeOption ? ((RechargeOption) mRechargeValue).getValue() : null;
        // Float.equals matches only a Float of the same value. With a value of 20.0f, a selection
        // of Float 20.0f marks the option, while Double 20.0 or Integer 20 does not.
        boolean selected = value != null && value.equals(mSelected);
        // Example: a selected option of 15 shows the filled dot followed by the formatter's text
        // for 15, and any other option shows the hollow dot. The false argument is passed through
        // to the formatter unchanged.
        valueText.setText(value == null ? null : (selected ? "● " : "○ ") + CurrencyFormatter.formatCurrency(value, false));
    }
}
