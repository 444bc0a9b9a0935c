/*
 * Shows one month in a list row: its name, with a highlighted background and text colour while the
 * month is selected. Dirty state is a bit set where 0x1 means a new item and 0x2 means a full
 * invalidation. executeBindings redraws the row when either bit is on.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Month;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/list_item_month.xml: the month's name, marked when selected. */
public class ListItemMonthBinding extends ViewDataBinding {
    @NonNull
    public final TextView monthName;
    @Nullable
    private Month mItem;
    /**
     * -1 sets every bit, so the row counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public ListItemMonthBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private ListItemMonthBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.monthName = (TextView) bindings[1];
        this.monthName.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable Month item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public Month getItem() {
        return mItem;
    }

    @Override
    public void invalidateAll() {
        // This overwrites the flags rather than ORing them, so a pending 0x1 is dropped; the row
        // still redraws because 0x2 also passes the 0x3 mask.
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
        if (BR.item == variableId) { setItem((Month) variable); return true; }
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
        // Example: after setItem on a clean binding the flags are 0x1, and 0x1 & 0x3 is non-zero,
        // so the row redraws. With a null item nothing is written, and the row keeps its previous
        // text and colours.
        if ((dirtyFlags & 0x3L) != 0 && mItem != null) {
            boolean selected = mItem.getSelected();
            monthName.setText(mItem.getName());
            // Colour 0 is fully transparent, so an unselected month shows no background fill.
            monthName.setBackgroundColor(selected ? ContextCompat.getColor(monthName.getContext(), R.color.solo_month_selected) : 0);
            monthName.setTextColor(ContextCompat.getColor(monthName.getContext(), selected ? R.color.solo_month_selected_text : R.color.solo_month_text));
        }
    }
}
