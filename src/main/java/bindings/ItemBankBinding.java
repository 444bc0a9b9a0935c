/*
 * Holds the bank object for one list row and exposes the row's name text view as a public field.
 * setBank stores the object, marks it dirty, notifies observers and requests a rebind. The rebind
 * pass writes no view and only clears the flags.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_bank.xml. */
public class ItemBankBinding extends ViewDataBinding {
    @NonNull
    public final TextView bankName;
    @Nullable
    private Object mBank;
    /**
     * 0x1 marks a new bank and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public ItemBankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root row at 0 and the bank name at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bankName = (TextView) bindings[1];
        this.bankName.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setBank(@Nullable Object bank) {
        this.mBank = bank;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.bank);
        super.requestRebind();
    }

    @Nullable
    public Object getBank() {
        return mBank;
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
        // Only the bank id is accepted; any other id returns false and changes nothing.
        if (BR.bank == variableId) { setBank((Object) variable); return true; }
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
