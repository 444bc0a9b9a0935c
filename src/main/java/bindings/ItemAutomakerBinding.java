/*
 * Shows a vehicle brand's name in a list row and bolds the first place where the current search
 * text occurs in it. The brand and the search text arrive through setters or setVariable, each of
 * which marks a dirty bit and requests a rebind. executeBindings rebuilds the styled text from
 * both values on every pass, so changing only the search restyles the name.
 */
package bindings;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.jalravo.ssa.BR;
import java.util.Locale;

/** Written by hand the way the data-binding compiler generates it, for layout/item_automaker.xml. */
public class ItemAutomakerBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private VehicleBrand mBrand;
    @Nullable
    private String mSearch;
    /**
     * The bits are 0x1 for the brand, 0x2 for the search and 0x4 for a full rebind.
     */
    private long mDirtyFlags = -1;

    public ItemAutomakerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root row at 0 and the name text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemAutomakerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setBrand(@Nullable VehicleBrand brand) {
        this.mBrand = brand;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }

    @Nullable
    public VehicleBrand getBrand() {
        return mBrand;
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
        if (BR.brand == variableId) { setBrand((VehicleBrand) variable); return true; }
        if (BR.search == variableId) { setSearch((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A missing brand or brand name yields an empty string, so the row shows blank text.
        String name = mBrand != null && mBrand.getBrand() != null ? mBrand.getBrand() : "";
        // The brand's name, with the typed text marked in bold where it occurs.
        SpannableString text = new SpannableString(name);
        // Case is ignored by lowering both strings with the root locale, and a null or empty
        // search gives -1 and no bold. Example: the name Volkswagen with the search WAG gives
        // index 5.
        int at = mSearch == null || mSearch.isEmpty() ? -1 : name.toLowerCase(Locale.ROOT).indexOf(mSearch.toLowerCase(Locale.ROOT));
        if (at >= 0) {
            // Only the first match is bolded; in the example above the span runs from 5 to 8 and
            // covers wag. The exclusive ends keep text inserted at either edge unstyled.
            text.setSpan(new StyleSpan(Typeface.BOLD), at, at + mSearch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mboundView1.setText(text);
    }
}
