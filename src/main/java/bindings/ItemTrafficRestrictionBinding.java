/*
 * Shows one weekday row of a traffic-restriction table: the weekday text and the plate endings
 * barred that day, with the root marked selected when the row matches the chosen day. Values
 * arrive only through setVariable, keyed by raw ids rather than BR constants. Each known id stores
 * its value, sets a dirty bit and requests a rebind, and executeBindings rewrites the two texts
 * and the selected state on every pass.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_traffic_restriction.xml:
 * a weekday and its barred plate endings (variable 261), the row marked when it is the plate's own day
 * (196; 127, the last row, changes nothing shown).
 */
public class ItemTrafficRestrictionBinding extends ViewDataBinding {
    @NonNull
    public final TextView weekDay;
    @NonNull
    public final TextView plateEndings;
    /**
     * Protected, so subclasses and classes in this package can read both values directly.
     */
    @Nullable
    protected TrafficRestrictionWeekDay mRestriction;
    @Nullable
    protected TrafficRestrictionWeekDay mSelected;
    private long mDirtyFlags = -1;

    public ItemTrafficRestrictionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root LinearLayout at index 0, the weekday TextView at 1 and
        // the plate-endings TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemTrafficRestrictionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.weekDay = (TextView) bindings[1];
        this.weekDay.setTag(null);
        this.plateEndings = (TextView) bindings[2];
        this.plateEndings.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Id 261 sets the row and id 196 sets the selection. Id 127 returns true but stores
        // nothing and queues no rebind, and every other id returns false.
        if (variableId == 261) {
            this.mRestriction = (TrafficRestrictionWeekDay) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
        } else if (variableId == 196) {
            this.mSelected = (TrafficRestrictionWeekDay) variable;
            synchronized (this) { mDirtyFlags |= 0x2L; }
        } else {
            return variableId == 127;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        weekDay.setText(mRestriction == null ? null : mRestriction.getWeekDay());
        plateEndings.setText(mRestriction == null ? null : mRestriction.getFinalPlate());
        // Matching relies on TrafficRestrictionWeekDay.equals; a null row is never selected, and
        // under the equals contract a null selection leaves the row unselected too.
        getRoot().setSelected(mRestriction != null && mRestriction.equals(mSelected));
    }
}
