package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand the way the data-binding compiler generates it, for the one-line rows
 * layout/item_document_bullet.xml, layout/item_relation.xml and layout/header_filter.xml: their single
 * variable (whatever its id, 52 for a document tip, 210 for a relation, 126 for a combo's "all" row)
 * is the text the row shows.
 */
public class TextItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Nullable
    private Object mItem;
    private long mDirtyFlags = -1;

    public TextItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private TextItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        this.mItem = variable;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        super.requestRebind();
        return true;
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
            textView.setText(mItem == null ? null : String.valueOf(mItem));
        }
    }
}
