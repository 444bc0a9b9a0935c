/*
 * Binds a search bottom sheet to two strings. The sheet holds a close button, a search field, a
 * result list, an empty-result text and a loading view. setHint and setEmptyMessage both set dirty
 * bit 0x1, and invalidateAll sets 0x2. executeBindings rewrites the search hint and the empty text
 * together whenever either bit is set.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_search_address.xml. */
public class SearchAddressBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final SearchTextView searchInput;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TextView emptyText;
    /** The city search's progress (SelectCityBottomSheet). */
    @NonNull
    public final LoadingView loadingView;
    @Nullable
    private String mHint;
    @Nullable
    private String mEmptyMessage;
    /**
     * Bit 0x1 covers both strings, and bit 0x2 is the full refresh set by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public SearchAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight tagged views are collected, with the CoordinatorLayout root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private SearchAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bottomSheet = (LinearLayout) bindings[1];
        this.bottomSheet.setTag(null);
        this.dialog = (LinearLayout) bindings[2];
        this.dialog.setTag(null);
        this.closeButton = (Button) bindings[3];
        this.closeButton.setTag(null);
        this.searchInput = (SearchTextView) bindings[4];
        this.searchInput.setTag(null);
        this.resultList = (RecyclerView) bindings[5];
        this.resultList.setTag(null);
        this.emptyText = (TextView) bindings[6];
        this.emptyText.setTag(null);
        this.loadingView = (LoadingView) bindings[7];
        this.loadingView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Nullable
    public String getHint() {
        return mHint;
    }

    public void setEmptyMessage(@Nullable String emptyMessage) {
        this.mEmptyMessage = emptyMessage;
        // This reuses bit 0x1, so changing the empty message also rewrites the hint, and the
        // reverse. No property-change notice is sent here.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        super.requestRebind();
    }

    @Nullable
    public String getEmptyMessage() {
        return mEmptyMessage;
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
        // Only the hint id is handled; setEmptyMessage has no branch, and any other id returns
        // false.
        if (BR.hint == variableId) { setHint((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags under the lock lets a setter that runs mid-pass schedule another
        // pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x3L) != 0) {
            searchInput.setHint(mHint);
            // If only setHint was called, the flags are 0x1 and this line still runs. emptyText
            // then receives the current mEmptyMessage, and a null value leaves it blank.
            emptyText.setText(mEmptyMessage);
        }
    }
}
