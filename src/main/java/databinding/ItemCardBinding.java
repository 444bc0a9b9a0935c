/*
 * Binds one saved-card row: the card's name and the row's selected state. setVariable is the only
 * way in. For a matching numeric id it stores the value, sets that id's dirty bit (card 0x1,
 * selected 0x2) and schedules a rebind. invalidateAll sets 0x4. executeBindings ignores which bit
 * is set and rewrites both the name and the selected state on every pass.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_card.xml: a saved
 * card's name (variable 34), its row marked when it is the selection (196; 198 changes nothing shown).
 */
public class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @Nullable
    protected PaymentMethod mCard;
    /**
     * A plain boolean, so it is false until a selection is set.
     */
    protected boolean mSelected;
    private long mDirtyFlags = -1;

    public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 is the bit after the two variable bits.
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
        if (variableId == 34) {
            this.mCard = (PaymentMethod) variable;
            synchronized (this) { mDirtyFlags |= 0x1L; }
        } else if (variableId == 196) {
            // Only an actual Boolean.TRUE selects; null or any other object leaves the row
            // unselected.
            this.mSelected = Boolean.TRUE.equals(variable);
            synchronized (this) { mDirtyFlags |= 0x2L; }
        } else {
            // Returns before the rebind, so no dirty bit is set for this id or for an unknown one.
            return variableId == 198;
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
        name.setText(mCard == null ? null : mCard.getName());
        // Drawable states that react to the selected state follow this value; false clears it.
        getRoot().setSelected(mSelected);
    }
}
