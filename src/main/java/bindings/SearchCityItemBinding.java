/*
 * Turns one City value into the text of a list row's TextView. setCity and invalidateAll mark the
 * binding dirty, and executeBindings rewrites that text.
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
import br.com.dormerix.zonaazul.model.City;

/** Written by hand the way the data-binding compiler generates it, for layout/item_search_city.xml. */
public class SearchCityItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView cityText;
    @Nullable
    private City mCity;
    /**
     * Bit 0x1 marks a new city and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1;

    public SearchCityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are collected: the root LinearLayout at index 0 and the city text at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    /**
     * No observable fields are passed to the base class, so onFieldChange returns false.
     */
    private SearchCityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cityText = (TextView) bindings[1];
        this.cityText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCity(@Nullable City item) {
        this.mCity = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.city);
        super.requestRebind();
    }

    @Nullable
    public City getCity() {
        return mCity;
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
        if (BR.city == variableId) { setCity((City) variable); return true; }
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
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is null when there is no city, and the city name alone when the state is
            // null. Otherwise the name and state are joined by a spaced hyphen: city Recife with
            // state PE shows "Recife - PE", and with no state it shows "Recife".
            cityText.setText(mCity == null ? null : mCity.getState() == null ? mCity.getCity() : mCity.getCity() + " - " + mCity.getState());
        }
    }
}
