/*
 * Binds the item_account layout: a root LinearLayout and one TextView in binding slot 1 that shows
 * the account name. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the bits, and it writes the text only when the
 * name bit or the full-refresh bit is set.
 */
package databinding;

import android.accounts.Account;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/item_account.xml. */
public class AccountItemBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private Account mAccount;
    @Nullable
    private String mAccountName;
    /**
     * Bit 0x1 marks account, 0x2 marks accountName and 0x4 marks a full refresh. The constructor's
     * call to invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1;

    public AccountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: the root at 0 and the name TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAccount(@Nullable Account account) {
        this.mAccount = account;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Nullable
    public Account getAccount() {
        return mAccount;
    }

    public void setAccountName(@Nullable String accountName) {
        this.mAccountName = accountName;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.accountName);
        super.requestRebind();
    }

    @Nullable
    public String getAccountName() {
        return mAccountName;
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
        // Ids other than account and accountName return false, which tells the caller this layout
        // does not declare them.
        if (BR.account == variableId) { setAccount((Account) variable); return true; }
        if (BR.accountName == variableId) { setAccountName((String) variable); return true; }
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
        // Mask 0x6 is the name bit plus the full-refresh bit. Calling setAccount alone leaves
        // flags 0x1, and 0x1 & 0x6 = 0, so no view is written for it.
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView1.setText(mAccountName);
        }
    }
}
