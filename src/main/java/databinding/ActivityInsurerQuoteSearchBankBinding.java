/*
 * Binds the bank search layout: seven slots give the header, title, search input, result list,
 * empty view and loading view under a root FrameLayout. Its one variable, title, is stored by
 * setTitle. That setter sets bit 0x1, notifies observers of BR.title and requests a rebind.
 * executeBindings then takes and clears the bits and copies the title into titleView.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_insurer_quote_search_bank.xml. */
public class ActivityInsurerQuoteSearchBankBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SearchTextView searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final LoadingView loading;
    @Nullable
    private String mTitle;
    /**
     * 0x1 marks the title and 0x2 marks a full refresh. The constructor's call to invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityInsurerQuoteSearchBankBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, null));
    }

    private ActivityInsurerQuoteSearchBankBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.header = (LinearLayout) bindings[1];
        this.header.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.searchInput = (SearchTextView) bindings[3];
        this.searchInput.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.emptyView = (LinearLayout) bindings[5];
        this.emptyView.setTag(null);
        this.loading = (LoadingView) bindings[6];
        this.loading.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        // Returns the last title set, or null before setTitle is called.
        return mTitle;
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
        // A value for title must be a String or null. Any other id returns false.
        if (BR.title == variableId) { setTitle((String) variable); return true; }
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
        // Mask 0x3 covers both bits, so the text is written after setTitle or after a full
        // refresh. A null title leaves the view empty.
        if ((dirtyFlags & 0x3L) != 0) {
            titleView.setText(mTitle);
        }
    }
}
