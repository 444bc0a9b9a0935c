/*
 * Binds one choice row of a form question: the label text, the row's selected state and an extra
 * text input for the "other" choice. Each setter stores its value, sets its own dirty bit and asks
 * for a rebind. executeBindings later takes and clears the bits under the lock and recomputes the
 * views from the stored fields. The row counts as selected when the choice's id equals the
 * selected string, and the input shows only for the selected choice whose id is "other".
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.typeform.FieldPropertyChoice;

/** Written by hand the way the data-binding compiler generates it, for layout/item_typeform_option.xml. */
public class TypeformOptionBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final EditText otherInput;
    @Nullable
    private FieldPropertyChoice mItem;
    @Nullable
    private String mSelected;
    @Nullable
    private Object mOptionsAdapter;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1;

    public TypeformOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the count of tagged views in the layout, so bindings holds the root at index 0,
        // the label at 1 and the input at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TypeformOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.otherInput = (EditText) bindings[2];
        this.otherInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable FieldPropertyChoice item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public FieldPropertyChoice getItem() {
        return mItem;
    }

    public void setSelected(@Nullable String selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public String getSelected() {
        return mSelected;
    }

    public void setOptionsAdapter(@Nullable Object optionsAdapter) {
        this.mOptionsAdapter = optionsAdapter;
        // Bit 0x4 is outside the 0xb mask that executeBindings tests, so setting only the adapter
        // changes no view.
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.optionsAdapter);
        super.requestRebind();
    }

    @Nullable
    public Object getOptionsAdapter() {
        return mOptionsAdapter;
    }
    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing them; 0x8 is the full-rebind bit that
        // executeBindings includes in its mask.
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
        // A variable of the wrong type throws ClassCastException from the cast; an unknown id
        // returns false so the caller can tell it was not taken.
        if (BR.item == variableId) { setItem((FieldPropertyChoice) variable); return true; }
        if (BR.selected == variableId) { setSelected((String) variable); return true; }
        if (BR.optionsAdapter == variableId) { setOptionsAdapter((Object) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setter called during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0xb is item (0x1), selected (0x2) and full rebind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
            String id = mItem != null ? mItem.getId() : null;
            // Example: id "other" with selected "other" gives true, so the root is marked selected
            // and the input below becomes VISIBLE; a null item or null id always gives false.
            boolean selected = id != null && id.equals(mSelected);
            mboundView1.setText(mItem != null ? mItem.getLabel() : null);
            getRoot().setSelected(selected);
            otherInput.setVisibility(selected && "other".equals(id) ? View.VISIBLE : View.GONE);
        }
    }
}
