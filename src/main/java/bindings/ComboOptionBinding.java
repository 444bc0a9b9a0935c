/*
 * Shows one option of a combo list: a title and an icon that appears only for some options.
 * setVariable accepts only id 125, stores the object untyped and schedules a rebind.
 * executeBindings then works out the title and icon from the object's runtime type. It reads no
 * dirty bits, so every pass refreshes both views.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.model.GenericItem;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_combo_image.xml and
 * layout/item_combo_basic_option.xml: a combo's option (variable 125), its title and, where the
 * option has one, its icon.
 */
public class ComboOptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Held as Object because it may be a BasicOption, a GenericItem or anything else. The type is
     * checked only when binding.
     */
    @Nullable
    private Object mOption;
    private long mDirtyFlags = -1;

    public ComboOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ComboOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false and leaves the stored option unchanged.
        if (variableId != 125) {
            return false;
        }
        this.mOption = variable;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared but not read, so any rebind, full or partial, refreshes both views.
        synchronized (this) { mDirtyFlags = 0; }
        BasicOption basic = mOption instanceof BasicOption ? (BasicOption) mOption : null;
        Integer iconId = basic != null ? basic.getIcon() : null;
        // A BasicOption's title is used first, then a GenericItem's own title. Anything else,
        // including null, clears the text.
        title.setText(basic != null ? basic.getTitle() : mOption instanceof GenericItem ? ((GenericItem) mOption).getTitle() : null);
        // The resource is set only when an id exists; otherwise the icon keeps its old drawable
        // but is hidden by the next line.
        if (iconId != null) {
            icon.setImageResource(iconId);
        }
        // Example: a BasicOption with a non-null icon shows it; a GenericItem or a null option
        // gives GONE, which also removes the icon's layout space.
        icon.setVisibility(iconId != null ? View.VISIBLE : View.GONE);
    }
}
