/*
 * Binds one booking place row. The item, a search string and a search adapter are stored through
 * setters, and each setter sets a dirty bit, notifies observers of that property and requests a
 * rebind. The executeBindings pass writes the item's title into the row's text view; the search
 * values are stored and exposed through their getters.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_booking_local_option.xml: the place's title. */
public class BookingOptionBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private BookingAvailabilityItem mItem;
    @Nullable
    private String mSearch;
    @Nullable
    private Object mSearchAdapter;
    /**
     * Dirty bits are 0x1 item, 0x2 search, 0x4 search adapter and 0x8 invalidate-all.
     */
    private long mDirtyFlags = -1;

    public BookingOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root LinearLayout at 0 and the title view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private BookingOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable BookingAvailabilityItem item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public BookingAvailabilityItem getItem() {
        return mItem;
    }

    public void setSearch(@Nullable String search) {
        this.mSearch = search;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }

    @Nullable
    public String getSearch() {
        return mSearch;
    }

    public void setSearchAdapter(@Nullable Object searchAdapter) {
        this.mSearchAdapter = searchAdapter;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.searchAdapter);
        super.requestRebind();
    }

    @Nullable
    public Object getSearchAdapter() {
        return mSearchAdapter;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id goes to its typed setter, and a value of the wrong type fails the cast with
        // ClassCastException. Unknown ids return false.
        if (BR.item == variableId) { setItem((BookingAvailabilityItem) variable); return true; }
        if (BR.search == variableId) { setSearch((String) variable); return true; }
        // The cast to Object accepts any value, null included.
        if (BR.searchAdapter == variableId) { setSearchAdapter((Object) variable); return true; }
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
        // The mask 0x9 is the item bit plus invalidate-all, so a search or adapter change alone
        // (0x2 or 0x4) runs the pass without touching the title. A null item or a null title
        // empties the view.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView1.setText(mItem != null ? mItem.getTitle() : null);
        }
    }
}
